package com.obvelin.uml.obf;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.UMLJavaBridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IImportContainer;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;

/**
 * The <code>ElementFilter</code> is to handle java element information.
 */
public class ElementFilter extends JavaModelHelper{

	/** The table that maps primitive types to wrapper class names */
	private static Hashtable primitiveWrapperNames = null;

	/**
	 * The method to convert a Java primitive type name to the name of its   wrapper class name. 
	 * @param typeName Java primitive type name
	 * @return a String wrapper class name
	 */
	public static String primitiveToWrapperName(String typeName){
		// The table is built on the first call. A name missing from it, including "void" or any
		// class name, returns null, and isVoidOrPrimitive relies on that.
		if (primitiveWrapperNames == null) {
			primitiveWrapperNames = new Hashtable();
			primitiveWrapperNames.put("int", "Integer"); //$NON-NLS-1$ //$NON-NLS-2$
			primitiveWrapperNames.put("byte", "Byte"); //$NON-NLS-1$ //$NON-NLS-2$
			primitiveWrapperNames.put("boolean", "Boolean"); //$NON-NLS-1$ //$NON-NLS-2$
			primitiveWrapperNames.put("char", "Character"); //$NON-NLS-1$ //$NON-NLS-2$
			primitiveWrapperNames.put("short", "Short"); //$NON-NLS-1$ //$NON-NLS-2$
			primitiveWrapperNames.put("long", "Long"); //$NON-NLS-1$ //$NON-NLS-2$
			primitiveWrapperNames.put("float", "Float"); //$NON-NLS-1$ //$NON-NLS-2$
			primitiveWrapperNames.put("double", "Double"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return (String) primitiveWrapperNames.get(typeName);
	}

	/**
	 * The method to check whether the given java type name is void or a primitive type. 
	 * @param typeName java type name
	 * @return boolean true if the name is void or a primitive type
	 */
	public static boolean isVoidOrPrimitive(String typeName){
		if (typeName.equals("void")) { //$NON-NLS-1$
			return true;
		}
		if (primitiveToWrapperName(typeName) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Return true if the element has a resource and neither the element
	 * nor its resource is read-only.
	 */
	public static boolean isEditable(IJavaElement element){
		IResource resource = element.getResource();
		if (resource != null) {
			// The element must have a resource and be writable both as a Java element and as a
			// resource. Elements without a resource, such as members of class files, are never
			// editable.
			if (element.isReadOnly() || resource != null && EclipseUtils.isReadOnly(resource)) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Check to see if this field is a static field or a field in
	 * an interface. Interface fields are always static.
	 */
	public static boolean isStaticField(IField field){
		if (field == null || !field.exists()) {
			return false;
		}
		try {
			int flags = field.getFlags();
			IType declaringType = field.getDeclaringType();
			// Interface fields count as static even when the static flag is not set on them.
			if (Flags.isStatic(flags) || declaringType.isInterface()) {
				return true;
			} else {
				return false;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String getSuperclassName(IType type){
		try {
			// A null signature means there is no superclass signature to report, and the method
			// returns null.
			String signature = type.getSuperclassTypeSignature();
			if (signature == null) {
				return null;
			}
			String fullName = ProjectModelFacade.resolveTypeName(type, signature);
			if (fullName == null) {
				// If the name cannot be resolved in the type's context, the name as written in the
				// source is returned.
				fullName = Signature.toString(signature);
			}
			return fullName;
		} catch (JavaModelException e) {
		}
		return null;
	}

	public static String getFieldTypeName(IField field){
		try {
			// Array dimensions are stripped, so a "[QString;" field yields "String". A malformed
			// signature yields null.
			return Signature.toString(Signature.getElementType(field.getTypeSignature()));
		} catch (JavaModelException e) {} catch (IllegalArgumentException e) {}
		return null;
	}

	/**
	 * Get the element type signature of the field's type, without any
	 * array dimensions.
	 */
	public static String getFieldElementTypeSignature(IField field){
		try {
			return Signature.getElementType(field.getTypeSignature());
		} catch (JavaModelException e) {} catch (IllegalArgumentException e) {}
		return null;
	}

	public static boolean isGetter(IMethod method){
		try {
			String returnTypeSig = method.getReturnType();
			String methodName = method.getElementName();
			// A getter must take no parameters and must not return void.
			if ("V".equals(returnTypeSig) || method.getParameterTypes().length != 0) { //$NON-NLS-1$
				return false;
			}
			// An "is" prefix only counts when the method returns boolean ("Z"). A "get" prefix
			// counts for any non-void return type, boolean included.
			if (returnTypeSig.equals("Z") && methodName.startsWith("is")) { //$NON-NLS-1$  //$NON-NLS-2$
				return true;
			} else if (methodName.startsWith("get")) { //$NON-NLS-1$
				return true;
			} else {
				return false;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Check if the given method is the getter method for the given field
	 */
	public static boolean isGetterOf(IMethod method, IField field){
		try {
			IMethod getter = GetterSetterUtil.getGetter(field);
			if (getter == null) {
				return false;
			}
			return getter.getPrimaryElement().equals(method.getPrimaryElement());
		} catch (JavaModelException e) {
			return false;
		}
	}

	/**
	 * Check if the given method is the setter method for the given field
	 */
	public static boolean isSetterOf(IMethod method, IField field){
		try {
			IMethod setter = GetterSetterUtil.getSetter(field);
			if (setter == null) {
				return false;
			}
			return setter.getPrimaryElement().equals(method.getPrimaryElement());
		} catch (JavaModelException e) {
			return false;
		}
	}

	/**
	 * Does this particular method qualify as the getter for the given property name?
	 */
	public static boolean isGetterForProperty(IMethod method, String propertyName,
			String typeName){
		if (propertyName == null || propertyName.length() == 0) {
			return false;
		}
		// typeName must not be null. Both "boolean" and "java.lang.Boolean" select the "is"
		// prefix, so property "open" looks for "isOpen" and any other type looks for "getOpen".
		boolean isBoolean = typeName.equals("boolean") || typeName.equals(Boolean.class.getName()); //$NON-NLS-1$ 
		try {
			String getterName = isBoolean ? "is" : "get"; //$NON-NLS-1$ //$NON-NLS-2$
			// A one-letter property "x" gives "getX". Only the first character is upper-cased.
			getterName += Character.toUpperCase(propertyName.charAt(0));
			if (propertyName.length() > 1) {
				getterName += propertyName.substring(1);
			}
			IMethod getter = JavaModelUtil.findMethod(getterName, new String[0], false, method
					.getDeclaringType());
			if (getter == null || !getter.exists()) {
				return false;
			}
			return getter.getPrimaryElement().equals(method.getPrimaryElement());
		} catch (JavaModelException e) {
			return false;
		}
	}

	/**
	 * Does this particular method qualify as the setter for the given property name?
	 */
	public static boolean isSetterForProperty(IMethod method, String propertyName,
			String typeName){
		if (propertyName == null || propertyName.length() == 0) {
			return false;
		}
		try {
			String setterName = "set" + Character.toUpperCase(propertyName.charAt(0)); //$NON-NLS-1$
			if (propertyName.length() > 1) {
				setterName += propertyName.substring(1);
			}
			// The first lookup uses the unresolved form, e.g. "Qjava.lang.String;", which matches
			// parameter types as written in source.
			String typeSig = Signature.createTypeSignature(typeName, false);
			String[] sigs = new String[] { typeSig };
			IMethod setter = JavaModelUtil.findMethod(setterName, sigs, false, method
					.getDeclaringType());
			if (setter == null || !setter.exists()) {
				// The second lookup uses the resolved form, e.g. "Ljava.lang.String;", which
				// matches parameter types of binary types.
				typeSig = Signature.createTypeSignature(typeName, true);
				sigs[0] = typeSig;
				setter = JavaModelUtil.findMethod(setterName, sigs, false, method.getDeclaringType());
			}
			if (setter == null || !setter.exists()) {
				return false;
			}
			return setter.getPrimaryElement().equals(method.getPrimaryElement());
		} catch (JavaModelException e) {
		}
		return false;
	}

	public static IType getSuperclass(IType type){
		try {
			String signature = type.getSuperclassTypeSignature();
			if (signature == null) {
				return null;
			}
			// The signature is turned into the name as written, without resolving it, and then
			// looked up by that name in the project.
			String name = Signature.toString(signature);
			return UMLJavaBridge
					.findTypeByName(type.getJavaProject().getProject(), name);
		} catch (JavaModelException e) {
		}
		return null;
	}

	/** Get the interfaces by name */
	public static String[] getSuperInterfaceNames(IType type){
		List list = new ArrayList();
		try {
			// This builds a full supertype hierarchy, which is costlier than reading signatures.
			// Only the direct super interfaces of the type are taken from it.
			ITypeHierarchy cachedSuperTypeHierarchy = type.newSupertypeHierarchy(null);
			IType[] superInterfaces = cachedSuperTypeHierarchy.getSuperInterfaces(type);
			for (int i = 0; i < superInterfaces.length; i++) {
				String name = UMLJavaBridge.getQualifiedElementName(superInterfaces[i]);
				if (name != null) {
					list.add(name);
				}
			}
		} catch (JavaModelException e) {} 
		// Errors and unnamed interfaces leave the list short, but the result is never null.
		String[] classes = new String[list.size()];
		list.toArray(classes);
		return classes;
	}

	/** Get the interfaces */
	public static IType[] getSuperInterfaces2(IType type){
		List list = new ArrayList();
		try {
			String[] signatures = type.getSuperInterfaceTypeSignatures();
			for (int i = 0; i < signatures.length; i++) {
				String name = Signature.toString(signatures[i]);
				// Interfaces whose written name cannot be found in the project are dropped
				// silently.
				IType superInterface = UMLJavaBridge.findTypeByName(type
						.getJavaProject().getProject(), name);
				if (superInterface != null) {
					list.add(superInterface);
				}
			}
		} catch (JavaModelException e) {} 
		IType[] classes = new IType[list.size()];
		list.toArray(classes);
		return classes;
	}

	/** Return true if type is a subtype of superType*/
	public static boolean isSubtypeOf(IType type, IType superType){
		return hasSupertypeNamed(type, UMLJavaBridge.getQualifiedElementName(superType));
	}

	/**
	 * Return true if subtype is a subtype of superClass
	 * @param superClass Class - not a qualified name!
	 */
	public static boolean isSubtypeOf(IType type, Class superClass){
		return hasSupertypeNamed(type, superClass.getName());
	}

	/**
	 * Return true if the superclass or one of the directly implemented
	 * interfaces of the type has the given qualified name.
	 */
	public static boolean hasSupertypeNamed(IType type, String superName){
		// Only direct supertypes are checked, with interfaces first and then the superclass. An
		// inherited ancestor further up does not match, and a signature that cannot be resolved
		// never matches.
		try {
			String[] signatures = type.getSuperInterfaceTypeSignatures();
			for (int i = 0; i < signatures.length; i++) {
				String typeName = ProjectModelFacade.resolveTypeName(type, signatures[i]);
				if (typeName != null && typeName.equals(superName)) {
					return true;
				}
			}
			String signature = type.getSuperclassTypeSignature();
			if (signature == null) {
				return false;
			}
			String typeName = ProjectModelFacade.resolveTypeName(type, signature);
			if (typeName == null) {
				return false;
			}
			if (typeName.equals(superName)) {
				return true;
			}
		} catch (JavaModelException e) {
			PluginLog.logError("JavaCodeManager.isSupertype(IType, IType) : ", e);
		}
		return false;
	}

	/**
	 * Return true if subtype is a subtype of superClass
	 * @param superClass Class - not a qualified name!
	 */
	public static boolean isSameOrSubtypeOf(IType type, Class superClass){
		return isSameOrSubtypeOf(type, superClass.getName());
	}

	/**
	 * Return true if type is the superName type or a subtype of superName
	 * @param superName is a qualified name
	 */
	public static boolean isSameOrSubtypeOf(IType type, String superName){
		// short circuit
		if (UMLJavaBridge.getQualifiedElementName(type).equals(superName)) {
			return true;
		}
		return hasSupertypeNamed(type, superName);
	}

	/**
	 * Return true if the type named subtype, resolved from type, is the
	 * supertype class or a subtype of it
	 */
	public static boolean hasSubtypeInProject(IProject project, IType type,
			String subtype, Class supertype){
		// The subtype name is resolved in the context of type before it is looked up in type's
		// Java project.
		IType subtypeT = UMLJavaBridge.findTypeInProject(type
				.getJavaProject(), UMLJavaBridge.resolveSignatureType(project,
				type, subtype));
		if (subtypeT == null || !isSameOrSubtypeOf(subtypeT, supertype)) {
			return false;
		}
		return true;
	}

	/** Capitalize the first character of the name. */
	public static String capitalize(String name){
		// name must be at least one character long. For example, "foo" becomes "Foo".
		String nm = name.substring(1);
		String cap = name.substring(0, 1).toUpperCase();
		return cap + nm;
	}

	/**
	 * Is this receiver a field or method whose type is an array. This is
	 * used to change setter/getter behaviour.
	 */
	public static boolean isArrayMember(IJavaElement member){
		// Null is not an array member. Only fields and method return types are examined.
		if (member != null) ; else return false;
		try {
			switch (member.getElementType()){
				case IJavaElement.FIELD :
					if (Signature.getArrayCount(((IField) member).getTypeSignature()) > 0) {
						return true;
					} else {
						return false;
					}
				case IJavaElement.METHOD :
					if (Signature.getArrayCount(((IMethod) member).getReturnType()) > 0) {
						return true;
					} else {
						return false;
					}
				default :
					return false;
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		} catch (IllegalArgumentException e) {
			PluginLog.logException(e);
		}
		return false;
	}

	/**
	 * Returns the member itself if it exists, otherwise looks it up again
	 * by name in its parent type.
	 * @return an up-to-date IJavaElement or null of it cannot be resolved.
	 */
	public static IMember resolveMember(IMember element){
		if (element == null) {
			return null;
		} else if (element.exists()) {
			return element;
		} else {
			// The parent must be a type. The lookup goes by element name only, without parameter
			// types.
			IType parent = (IType) element.getParent();
			return DiagramNameHelper.getDiagramFactory().findMethod(parent, element.getElementName());
		}
	}

	/**
	 * Get the base element type name for either a field or a method return
	 * type. Remove any array suffixes (e.g., String[] = String, Object[][] =
	 * Object. Result may still have a package.
	 */
	public static String getArrayElementTypeName(IMember member){
		if (member == null) {
			return null;
		}
		try {
			String signature = null;
			IType type = null;
			// Other member kinds leave signature null and yield null.
			switch (member.getElementType()){
				case IJavaElement.FIELD :
					IField field = (IField) member;
					signature = field.getTypeSignature();
					type = (IType) field.getParent();
					break;
				case IJavaElement.METHOD :
					IMethod method = (IMethod) member;
					signature = method.getReturnType();
					type = (IType) method.getParent();
					break;
			}
			if (signature == null || type == null) {
				return null;
			} else if (Signature.getArrayCount(signature) > 0) {
				String name = ProjectModelFacade.resolveTypeName(type, signature);
				return name;
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		} catch (IllegalArgumentException e) {
			PluginLog.logException(e);
		}
		return null;
	}

	/**
	 * Get the visibility of a <code>IField</code>
	 * The visibility of a property is taken to be the visibility of its getter.
	 * If no getter is found, null is returned.
	 * @param field
	 * @return the property's visibility
	 */
	public static String getAccessModifier(IField field){
		// The accessor is searched in this order: by property name, then by property name without
		// a "Map" suffix, then the JDT getter, then the first prefixed getter.
		String propertyName = DiagramNameHelper.getDiagramFactory().getMemberName(field);
		IType parent = (IType) field.getParent();
		IMethod accessor = DiagramNameHelper.getDiagramFactory().findMethod(parent, propertyName);
		if (accessor == null && propertyName.endsWith("Map")) { //$NON-NLS-1$
			// try removing the Map suffix
			propertyName = propertyName.substring(0, propertyName.length() - 3);
			accessor = DiagramNameHelper.getDiagramFactory().findMethod((IType) field.getParent(), propertyName);
		}
		try {// try to use the getter
			if (accessor == null) {
				accessor = GetterSetterUtil.getGetter(field);
				if (accessor == null) {
					// try prefixed getters
					Iterator getters = DiagramNameHelper.getDiagramFactory().getMembersNamed(parent, propertyName).iterator();
					if (getters.hasNext()) {
						accessor = (IMethod) getters.next();
					}
				}
			}
			if (accessor == null) {
				return null;
			}
			int flags = accessor.getFlags();
			if (Flags.isPublic(flags)) {
				return "public"; //$NON-NLS-1$
			} else if (Flags.isPrivate(flags)) {
				return "private"; //$NON-NLS-1$
			} else if (Flags.isProtected(flags)) {
				return "protected"; //$NON-NLS-1$
			} else {
				// An empty string means package visibility. Null means no accessor was found or
				// its flags could not be read.
				return ""; //$NON-NLS-1$
			}
		} catch (JavaModelException e) {
			return null;
		}
	}

	public static Collection getAccessors(IField field){
		// The getter is added first and the setter second. On error the result may be partial or
		// empty, but it is never null.
		Collection members = new ArrayList();
		try {
			IMethod retval = GetterSetterUtil.getGetter(field);
			if (retval != null) {
				members.add(retval);
			}
			retval = GetterSetterUtil.getSetter(field);
			if (retval != null) {
				members.add(retval);
			}
		} catch (JavaModelException e) {
		}
		return members;
	}

	public static IMember getPrimaryMember(IMember member){
		// Members of class files have no compilation unit and yield null.
		ICompilationUnit unit = member.getCompilationUnit();
		if (unit == null) {
			return null;
		}
		try {
			unit = unit.getPrimary();
			if (unit == null) {
				return null;
			}
			return findCorrespondingMember(unit, member);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static IMember getWorkingCopyMember(IMember member){
		ICompilationUnit unit = member.getCompilationUnit();
		if (unit == null) {
			return null;
		}
		try {
			unit = (ICompilationUnit) unit.getWorkingCopy();
			if (unit == null) {
				return null;
			}
			return findCorrespondingMember(unit, member);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isInWorkingCopy(IJavaElement element){
		switch (element.getElementType()){
			case IJavaElement.FIELD :
			case IJavaElement.TYPE :
			case IJavaElement.METHOD :
				return ((IMember) element).getCompilationUnit().isWorkingCopy();
			default :
				return false;
		}
	}

	/**
	 * Find the element of the given unit corresponding to a member of another unit. 
	 * Returns null  if a corresponding member could not be found. 
	 */
	public static IMember findCorrespondingMember(ICompilationUnit unit,
			IMember member) throws JavaModelException{
		IJavaElement[] elements = findCorrespondingElements(unit, member);
		if (elements != null && elements.length > 0) return (IMember) elements[0];
		return null;
	}

	/**
	 * Find all elements of the given unit corresponding to an element of another unit. 
	 * Returns null  if no corresponding element could be found.
	 */
	public static IJavaElement[] findCorrespondingElements(ICompilationUnit unit,
			IJavaElement element){
		// This collects the path from the element up to its compilation unit, leaf first. An
		// element outside any compilation unit, such as one in a class file, yields null.
		List stack = new ArrayList();
		while (element != null && element.getElementType() != IJavaElement.COMPILATION_UNIT) {
			stack.add(element);
			element = element.getParent();
		}
		if (element == null) {
			return null;
		}
		Object current = unit;
		// The path is replayed from the top down on the target unit by name, so nested types are
		// followed level by level. The handles are created without checking that they exist.
		for (int i = stack.size() - 1; i >= 0; i--) {
			IJavaElement element2 = (IJavaElement) stack.get(i);
			switch (element2.getElementType()){
				case IJavaElement.TYPE :
					if (((IJavaElement) current).getElementType() == IJavaElement.COMPILATION_UNIT) {
						current = ((ICompilationUnit) current).getType(element2.getElementName());
					} else {
						current = ((IType) current).getType(element2.getElementName());
					}
					break;
				case IJavaElement.FIELD :
					current = ((IType) current).getField(element2.getElementName());
					break;
				case IJavaElement.METHOD :
					// A method ends the walk. All methods that findMethods matches are returned,
					// not only one.
					return ((IType) current).findMethods((IMethod) element2);
				case IJavaElement.IMPORT_CONTAINER :
					current = ((ICompilationUnit) current).getImportContainer();
					break;
				case IJavaElement.PACKAGE_DECLARATION :
					current = ((ICompilationUnit) current).getPackageDeclaration(element2.getElementName());
					break;
				case IJavaElement.IMPORT_DECLARATION :
					current = ((IImportContainer) current).getImport(element2.getElementName());
					// Element kinds not listed here leave the current handle unchanged.
					break;
			}
		}
		if (current != null) return new IJavaElement[] { (IJavaElement) current };
		return null;
	}

	/**
	 * Find field whose name matches the given property name
	 */
	public static IField findFieldByName(IType type, String propertyName){
		if (propertyName == null) {
			return null;
		}
		try {
			IField[] fields = type.getFields();
			for (int i = 0; i < fields.length; i++) {
				// Matching goes through getPropertyName. A field "itemsMap" matches "items", and
				// the first matching field wins.
				String nm = getPropertyName(fields[i]);
				if (propertyName.equals(nm)) {
					return fields[i];
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Get the property name of this field or accessor */
	public static String getPropertyName(IMember field){
		int flags = 0;
		try {
			// Flags stay 0 for a missing member. They are passed on because naming conventions can
			// differ for static fields.
			if (field.exists()) {
				flags = field.getFlags();
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		String fieldName = field.getElementName();
		switch (field.getElementType()){
			case IJavaElement.FIELD :
				fieldName = NamingConventions
						.removePrefixAndSuffixForFieldName(field.getJavaProject(), fieldName, flags);
				// A "Map" suffix is removed after the conventions are applied, so "itemsMap"
				// becomes "items".
				if (fieldName.endsWith("Map")) { //$NON-NLS-1$
					return fieldName.substring(0, fieldName.length() - 3);
				}
				break;
			case IJavaElement.METHOD :
				// Only "get" and "set" prefixes are removed. Names of three characters or fewer,
				// and "is" methods, are returned unchanged.
				if (fieldName.length() <= 3
						|| !(fieldName.startsWith("set") || fieldName.startsWith("get"))) {
					break;
				} else {
					// For "getFoo", the text after index 4 is "oo" and the character at index 3 is
					// "F". Lower-casing it gives "foo".
					fieldName = fieldName.substring(4);
					char firstChar = field.getElementName().charAt(3);
					return Character.toLowerCase(firstChar) + fieldName;
				}
		}
		return fieldName;
	}

	public static String stripArraySuffix(String typeName){
		// For example, "String[][]" becomes "String". A name that starts with "[]" is returned
		// unchanged.
		int pos = typeName.indexOf("[]"); //$NON-NLS-1$
		if (pos > 0) {
			return stripArraySuffix(typeName.substring(0, pos));
		} else {
			return typeName;
		}
	}

	/** Return true if the name resolves in the type to a name other than the given one */
	public static boolean isNotResolvedAs(IType field, String simpleName){
		String type = ProjectModelFacade
				.resolveTypeName(field, Signature.createTypeSignature(simpleName, false));
		// A name that cannot be resolved, or that resolves to itself, counts as resolved as given.
		if (type == null || simpleName.equals(type)) {
			return false;
		}
		return true;
	}

	/** Return true if the given package is not empty and this type does not reside in it */
	public static boolean isPackageMissing(IType type, String packageName){
		return isPackageMissing(type.getCompilationUnit(), packageName);
	}

	/** Return true if the given package is not empty and the compilation unit does not reside in it */
	public static boolean isPackageMissing(ICompilationUnit unit,
			String packageToLookFor){
		boolean foundPackage = false;
		try {
			IPackageDeclaration[] decls = unit.getPackageDeclarations();
			for (int x = 0; x < decls.length; x++) {
				if (packageToLookFor.equals(decls[x].getElementName())) {
					foundPackage = true;
				}
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		// The empty name stands for the default package, so it is never reported missing.
		if (!packageToLookFor.equals("") && !foundPackage) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Return the next sibling of the given element or null if none exist
	 */
	public static IJavaElement getNextSibling(IParent parent, IMember element){
		try {
			IJavaElement[] elements = parent.getChildren();
			int len = elements.length - 1;
			for (int x = 0; x < elements.length; x++) {
				// The element must match and must not be the last child, so the last child gets
				// null.
				if (elements[x].equals(element) && x < len) {
					return elements[x + 1];
				}
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return null;
	}

	public static IJavaElement getNextMethod(IType unit, String methodName){
		try {
			IMethod[] methods = unit.getMethods();
			int len = methods.length - 1;
			for (int x = 0; x < methods.length; x++) {
				// This returns the method that follows the first non-last method with this name.
				// Overloads are not told apart.
				if (methods[x].getElementName().equals(methodName) && x < len) {
					return methods[x + 1];
				}
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return null;
	}

	public static IJavaElement getEnclosingUnit(IType unit, String typeName){
		return unit.getCompilationUnit();
	}

	/**
	 * Return the first import whose name starts with the given prefix or null if none exist
	 */
	public static IJavaElement findImportStartingWith(ICompilationUnit unit,
			String importName){
		try {
			IImportDeclaration[] imports = unit.getImports();
			for (int x = 0; x < imports.length; x++) {
				// This is a plain string prefix test with no check on dot boundaries.
				if (imports[x].getElementName().startsWith(importName)) {
					return imports[x];
				}
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return null;
	}

	/**
	 * See if we should show the fully qualified name or not
	 */
	public static String getSimpleOrQualifiedName(IType unit, String typeName){
		// The simple name is used when the name does not resolve to something different in this
		// type.
		if (!isNotResolvedAs(unit, typeName)) {
			return Signature.getSimpleName(typeName);
		}
		return typeName;
	}

	/**
	 * Collect all of the types starting at the given element
	 */
	public static void collectTypes(IJavaProject jproject, boolean sourceOnly,
			Collection elements){
		try {
			IPackageFragment[] fragments = jproject.getPackageFragments();
			for (int x = 0; x < fragments.length; x++) {
				IPackageFragment fragment = fragments[x];
				// The sourceOnly flag filters fragments here, and addTypes also skips class files
				// when it is set.
				if (!sourceOnly || fragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
					addTypes(fragment, elements, sourceOnly);
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collect all of the types starting at the given element
	 */
	public static void collectTypesByName(IJavaProject jproject,
			boolean sourceOnly, Map elements){
		try {
			IPackageFragment[] fragments = jproject.getPackageFragments();
			for (int x = 0; x < fragments.length; x++) {
				IPackageFragment fragment = fragments[x];
				if (!sourceOnly || fragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
					putTypes(fragment, sourceOnly, elements);
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collect types in this project and also in projects it has references to.
	 * @param jproject
	 * @param sourceOnly
	 * @param elements
	 */
	public static void collectTypesWithReferences(IJavaProject jproject,
			boolean sourceOnly, Map elements){
		collectTypesRecursively(jproject, sourceOnly, new HashSet(), elements);
	}

	private static void collectTypesRecursively(IJavaProject jproject,
			boolean sourceOnly, Set processed, Map elements){
		// Ensure that a project is not processed twice!
		if (processed.contains(jproject)) {
			return;
		}
		// Record this project
		processed.add(jproject);

		//Process it
		collectTypesByName(jproject, sourceOnly, elements);

		// Recurse
		try {
			IProject[] referencedprojects = jproject.getProject().getReferencedProjects();
			for (int i = 0; i < referencedprojects.length; i++) {
				// Each referenced project is tried on its own, so one failing project does not
				// stop the rest. Closed projects and projects without the Java nature are skipped.
				try {
					if (referencedprojects[i].hasNature(JavaCore.NATURE_ID)
							&& referencedprojects[i].isOpen()) {
						IJavaProject javaproject = JavaCore.create(referencedprojects[i]);
						collectTypesRecursively(javaproject, sourceOnly, processed, elements);
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collect all of the types in the project; the type name is not used
	 */
	public static void collectTypesByName(IJavaProject jproject, String typeName,
			boolean sourceOnly, Map elements){
		try {
			IPackageFragment[] fragments = jproject.getPackageFragments();
			for (int x = 0; x < fragments.length; x++) {
				IPackageFragment fragment = fragments[x];
				if (!sourceOnly || fragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
					putTypes(fragment, sourceOnly, elements);
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collect a list of all compilation units of the source packages
	 * of the given project.
	 */
	public static void collectCompilationUnits(IJavaProject jproject,
			Collection units, IProgressMonitor monitor){
		try {
			IPackageFragment[] fragments = jproject.getPackageFragments();
			// monitor must not be null. One unit of work is counted for every fragment, source or
			// not, so progress reaches the task total.
			monitor.beginTask("Load: ", fragments.length); //$NON-NLS-1$
			for (int x = 0; x < fragments.length; x++) {
				monitor.subTask(fragments[x].getElementName());
				if (fragments[x].getKind() == IPackageFragmentRoot.K_SOURCE) {
					addCompilationUnits(units, fragments[x]);
				}
				monitor.worked(1);
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add all existing compilation units of the given package fragment
	 * to the given collection.
	 */
	public static void addCompilationUnits(Collection units, IPackageFragment fragment)
			throws JavaModelException{
		ICompilationUnit[] sources = fragment.getCompilationUnits();
		for (int t = 0; t < sources.length; t++) {
			// Handles of units that no longer exist are skipped.
			if (sources[t].exists()) {
				units.add(sources[t]);
			}
		}
	}

	/**
	 * Collect a list of all types from the given package fragment
	 */
	public static void addTypes(IPackageFragment fragment, Collection classes,
			boolean sourceOnly) throws JavaModelException{
		ICompilationUnit[] sources = fragment.getCompilationUnits();

		// Add all of the source classes (grouped by units)
		for (int t = 0; t < sources.length; t++) {
			IType[] units = sources[t].getAllTypes();
			for (int x = 0; x < units.length; x++) {
				classes.add(units[x]);
			}
		}

		// Add all of the binary files if requested
		if (!sourceOnly) {
			IClassFile[] files = fragment.getClassFiles();
			for (int u = 0; u < files.length; u++) {
				classes.add(files[u].getType());
			}
		}
	}

	/**
	 * Collect a list of all types from the given package fragment
	 */
	public static void putTypes(IPackageFragment fragment, boolean sourceOnly,
			Map classes) throws JavaModelException{
		ICompilationUnit[] sources = fragment.getCompilationUnits();

		// Add all of the source classes (grouped by units)
		for (int t = 0; t < sources.length; t++) {
			IType[] units = sources[t].getAllTypes();
			for (int x = 0; x < units.length; x++) {
				// A type name that appears in several fragments keeps only the type put last.
				classes.put(UMLJavaBridge.getQualifiedElementName(units[x]), units[x]);
			}
		}

		// Add all of the binary files if requested
		if (!sourceOnly) {
			IClassFile[] files = fragment.getClassFiles();
			for (int u = 0; u < files.length; u++) {
				IType type = files[u].getType();
				classes.put(UMLJavaBridge.getQualifiedElementName(type), type);
			}
		}
	}

	/**
	 * Collect a list of all packages in the given project and
	 * add them to the given element map.  If sourceOnly is true
	 * only source packages are included
	 */
	public static void putPackages(IJavaProject jproject, boolean sourceOnly,
			Map elements){
		putPackages(jproject, sourceOnly, true, elements);
	}

	/**
	 * Collect a list of all packages in the given project and
	 * add them to the given element map.  If sourceOnly is true
	 * only source packages are included
	 */
	public static void putPackages(IJavaProject jproject, boolean sourceOnly,
			boolean includeEmptyPackages, Map elements){
		try {
			IPackageFragment[] fragments = jproject.getPackageFragments();
			for (int x = 0; x < fragments.length; x++) {
				IPackageFragment fragment = fragments[x];
				if ((!sourceOnly || fragment.getKind() == IPackageFragmentRoot.K_SOURCE)
						&& (includeEmptyPackages || !isEmptyFragment(fragment))) {
					elements.put(fragment.getElementName(), fragment);
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Determine if the package fragment is empty or not
	 */
	public static boolean isEmptyFragment(IPackageFragment fragment){
		// Null, missing and unreadable fragments all count as empty.
		if (fragment == null || !fragment.exists()) {
			return true;
		}
		try {
			return fragment.getCompilationUnits().length == 0
					&& fragment.getClassFiles().length == 0;
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Return true if the project has no non-empty package with the given name.
	 */
	public static boolean hasNoPackageNamed(IJavaProject jproject,
			String packageName, boolean sourceOnly){
		try {
			IPackageFragment[] fragments = jproject.getPackageFragments();
			for (int x = 0; x < fragments.length; x++) {
				IPackageFragment fragment = fragments[x];
				if (!sourceOnly || fragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
					if (fragment.exists()
							&& fragment.getElementName().equals(packageName)
							&& (fragment.getCompilationUnits().length > 0 || fragment
									.getClassFiles().length > 0)) {
						return false;
					}
				}
			}
			return true;
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return true;
	}

	public static boolean isAbstractOrInterfaceMember(IJavaElement element){
		// check for null
		if (element == null || !element.exists()) {
			// Null and missing elements are treated as abstract.
			return true;
		}

		try {
			int flags;
			IJavaElement parent;
			switch (element.getElementType()){
				case IJavaElement.FIELD :
				case IJavaElement.TYPE :
				case IJavaElement.METHOD :
					flags = ((IMember) element).getFlags();
					if (Flags.isAbstract(flags)) {
						return true;
					}
					parent = element.getParent();
					// Members whose parent is not a type, such as top-level types, are not
					// interface members.
					if (parent.getElementType() != IJavaElement.TYPE) {
						return false;
					}
					// Interface members count unless they are static, so a static interface field
					// or nested type does not.
					if (((IType) parent).isInterface() && !Flags.isStatic(flags)) {
						return true;
					}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Return true if the project has no non-empty source package.
	 */
	public static boolean isSourceEmpty(IJavaProject jproject, boolean sourceOnly){
		try {
			IPackageFragment[] fragments = jproject.getPackageFragments();
			for (int x = 0; x < fragments.length; x++) {
				IPackageFragment fragment = fragments[x];
				if (!sourceOnly || fragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
					// Only source fragments can make the project non-empty, whatever the value of
					// sourceOnly.
					if (fragment.exists()
							&& fragment.getKind() == IPackageFragmentRoot.K_SOURCE
							&& (fragment.getCompilationUnits().length > 0 || fragment
									.getClassFiles().length > 0)) {
						return false;
					}
				}
			}
			return true;
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Return the set of projects, in this workspace, that are related to this java project
	 * by virtue of the required projects classpath info. This set is the closure of 
	 * that relationship, and includes this project itself.
	 */
	public static IJavaProject[] getRelatedProjects(IJavaProject jproject){
		IWorkspaceRoot root = jproject.getProject().getWorkspace().getRoot();
		HashSet closure = new HashSet();
		// The closure follows required project names from the classpath and includes jproject
		// itself when it is open.
		collectProjectClosure(root, jproject.getElementName(), closure);
		IJavaProject[] ajproject = new IJavaProject[closure.size()];
		closure.toArray(ajproject);
		return ajproject;
	}

	/**
	 * This jproject's closure of IProjects the ones it relies upon.
	 */
	public static void collectRelatedProjects(IJavaProject jproject, Collection closure){
		collectProjectClosure(jproject.getProject().getWorkspace().getRoot(), jproject
				.getElementName(), closure);
	}

	private static void collectProjectClosure(IWorkspaceRoot root, String projectName,
			Collection closure){
		IProject proj = root.getProject(projectName);
		// Missing and closed projects, and Java projects that are missing or closed, are left out
		// of the closure.
		if (proj == null || !proj.exists() || !proj.isOpen()) {
			return;
		}
		IJavaProject javaproject = JavaCore.create(proj);
		if (javaproject == null || !javaproject.exists() || !javaproject.isOpen()) {
			return;
		}

		// Ensure that this project is not processed twice!
		if (closure.contains(javaproject)) {
			return;
		}
		closure.add(javaproject);
		try {
			String[] requiredprojectnames = javaproject.getRequiredProjectNames();
			for (int i = 0; i < requiredprojectnames.length; i++) {
				String javaprojectname = requiredprojectnames[i];
				collectProjectClosure(root, javaprojectname, closure);
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}
}
