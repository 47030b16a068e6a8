/*
 * Java-model helpers over JDT types. They find a field's accessor methods by name patterns, delete
 * a field together with the accessors the user picks, propose collision-free field names from
 * NamingConventions suggestions, and recognise getter and setter pairs. applyFieldModifiers ties
 * the steps together: it collects accessors with findFieldAccessors, removes them and the field
 * through a CompilationUnitWrapper, then commits the wrapper. The only shared state is the two
 * static constants. Caught JavaModelExceptions are printed, logged or ignored, and the method
 * returns an empty, partial, null or false result or leaves its work unfinished.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.obf.ElementFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;

public abstract class FieldAccessorSupport implements JavaTypeSupport {

	private static final String[] GETTER_PREFIX = { "get", "is" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Supertype and subtype relations become a SetSupertypeOperation or a SetSubtypeOperation on
	 * the same child and parent pair, so the inverse differs only in the operation class.
	 */
	public ModelOperation getTypeRelation(IType child, IType parent) {
		return new SetSupertypeOperation(child, parent);
	}

	public ModelOperation getInverseTypeRelation(IType child, IType parent) {
		return new SetSubtypeOperation(child, parent);
	}

	/**
	 * Package-private methods carry none of the three flags and get an empty visibility string. If
	 * the flags cannot be read, the model keeps its previous visibility.
	 */
	public void describeVisibility(IMethod method, MethodEditModel2 methodModel) {
		try {
			int flags = method.getFlags();
			if (Flags.isPublic(flags))
				methodModel.setVisibility("public"); //$NON-NLS-1$
			else if (Flags.isProtected(flags))
				methodModel.setVisibility("protected"); //$NON-NLS-1$
			else if (Flags.isPrivate(flags))
				methodModel.setVisibility("private"); //$NON-NLS-1$
			else
				methodModel.setVisibility(""); //$NON-NLS-1$
		} catch (JavaModelException ignore) {
		}
	}

	/**
	 * Accessors are removed before the field. When ask is true, the dialog lists them under the
	 * qualified name of the first accessor's declaring type, and only the returned selection is
	 * removed. An exception stops the work at that point, so later accessors and the field can
	 * stay in place.
	 */
	public void removeFieldAndAccessors(ICompilationUnitModifier modifier, IField field, Collection accessors, boolean getter, boolean ask, boolean setter,
			IProgressMonitor monitor) {
		try {
			if (!accessors.isEmpty()) {
				Object[] methods = accessors.toArray();
				if (ask) {
					IType type = (IType) ((IMethod) accessors.iterator().next()).getParent();
					methods = DeleteAccessorDialog.selectAccessors(Messages.getMessage(422),
							Messages.getFormattedMessage(468, UMLJavaBridge.getQualifiedElementName((IJavaElement) type)),
							methods);
				}
				for (int i = 0; i < methods.length; i++)
					modifier.remove((IMethod) methods[i]);
			}

			// The field is removed even when no accessors were found or an empty selection comes
			// back.
			modifier.remove(field);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always asks the user which accessors to delete, and commits the wrapper only after every
	 * removal call has returned.
	 */
	public void applyFieldModifiers(IField field, boolean getters, boolean setters, IProgressMonitor monitor) {
		CompilationUnitWrapper modifier = new CompilationUnitWrapper(field.getCompilationUnit());
		removeFieldAndAccessors(modifier, field, findFieldAccessors(field), getters, true, setters, monitor);
		try {
			modifier.commit(true, false, monitor);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}

	}

	/**
	 * An existing field takes its accessors from its own member name. A null or missing field
	 * falls back to matching the given name in ownerType, which must then be non-null.
	 */
	public final Collection findAccessors(IField field, String name, IType ownerType) {
		if (field != null && field.exists())
			return findFieldAccessors(field);

		return getMembersNamed(ownerType, name);
	}

	/**
	 * Matches by method name only, so methods with any parameters are included. For "size" the
	 * names are getSize, putsize, removeSize, setSize and isSize; put keeps the original case. An
	 * empty name yields the bare prefixes such as "get".
	 */
	public Collection getMembersNamed(IType type, String propertyName) {
		Collection accessors = new ArrayList();
		Collection signatures = new HashSet();
		String upperPackFldName = ""; //$NON-NLS-1$
		if (propertyName.length() > 0) {
			upperPackFldName = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		}
		signatures.add("get" + upperPackFldName); //$NON-NLS-1$
		signatures.add("put" + propertyName); //$NON-NLS-1$
		signatures.add("remove" + upperPackFldName); //$NON-NLS-1$
		signatures.add("set" + upperPackFldName); //$NON-NLS-1$
		signatures.add("is" + upperPackFldName); //$NON-NLS-1$

		try {
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (signatures.contains(methods[i].getElementName()))
					accessors.add(methods[i]);
			}
			return accessors;
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return accessors;
	}

	/**
	 * A field whose member name is null yields the shared immutable empty set, so callers must not
	 * add to the result.
	 */
	public Collection findFieldAccessors(IField field) {
		String propertyName = getMemberName((IMember) field);
		if (propertyName == null)
			return Collections.EMPTY_SET;

		return getMembersNamed((IType) field.getParent(), propertyName);
	}

	public Collection findAnnotatedAccessors(IField field, IClassifierAnnotation annotations) {
		IMemberAnnotation propertyAnnotation = (IMemberAnnotation) annotations.findAttributeAnnotation(field);
		String propertyName = getMemberName((IMember) field, propertyAnnotation);
		if (propertyName == null)
			return Collections.EMPTY_SET;

		return getAnnotatedMembers((IType) field.getParent(), propertyName, annotations);
	}

	/**
	 * The field's type signature is resolved against its declaring type and then looked up in the
	 * project. A type missing on either side, or an exception, gives false; the field counts as a
	 * map when its type is java.util.Map itself or a subtype of it.
	 */
	public boolean isMapField(IProject project, IField field) {
		try {
			String typename = field.getTypeSignature();
			typename = ProjectModelFacade.resolveTypeName(project, field.getDeclaringType(), typename);
			IType fieldType = UMLJavaBridge.findTypeByName(project, typename);
			if (fieldType == null)
				return false;
			IType mapType = UMLJavaBridge.findTypeByName(project, Map.class.getName());
			if (mapType == null)
				return false;
			if (fieldType == mapType)
				return true;
			return ElementFilter.isSubtypeOf(fieldType, mapType);
		} catch (JavaModelException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * For example, "items" becomes "itemsMap".
	 */
	public static String toMapName(String fieldName) {
		return fieldName + "Map"; //$NON-NLS-1$
	}

	public String getGeneratedName(IType type, String name, boolean isMapField, int arrayDim, int flags) {
		return getGeneratedSignature(type, name, isMapField, arrayDim, flags);
	}

	/**
	 * Sorts each maximal run of non-decreasing lengths in place, longest first, rather than the
	 * whole array. For ["a","bb","ccc","x","yy"], the drop at "x" sorts the first three to
	 * ["ccc","bb","a"] and the tail becomes ["yy","x"]. Object sorts are stable, so equal lengths
	 * keep their order, and a final run of one element is left as is.
	 */
	public static void sortByLengthDescending(String[] fieldNames) {

		int startIndex = 0;
		int lastWordLength = 0;
		for (int i = 0; i < fieldNames.length; i++) {
			if (fieldNames[i].length() < lastWordLength && i > 0) {
				Arrays.sort(fieldNames, startIndex, i, LENGTH_DESCENDING);
				startIndex = i;
			}
			lastWordLength = fieldNames[i].length();
		}
		if (startIndex < fieldNames.length - 1) {
			Arrays.sort(fieldNames, startIndex, fieldNames.length, LENGTH_DESCENDING);
		}
	}

	/**
	 * Longer strings compare as smaller, which gives descending length order.
	 */
	private static Comparator LENGTH_DESCENDING = new Comparator() {
		public int compare(Object o1, Object o2) {
			return ((String) o2).length() - ((String) o1).length();
		}

		public boolean equals(Object other) {
			return true;
		}
	};

	public String getGeneratedSignature(IType type, String name, boolean isMapField, int arrayDim, int flags) {
		Collection names = new HashSet();
		try {
			IField[] fields = type.getFields();
			for (int i = 0; i < fields.length; i++) {
				names.add(fields[i].getElementName());
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return suggestUniqueName(type.getJavaProject(), name, isMapField, arrayDim, flags, names);
	}

	public String createUniqueName(IType type, String name, String[] names) {
		return suggestUniqueName(type.getJavaProject(), name, false, 0, 0, Arrays.asList(names));
	}

	/**
	 * The name must be non-empty, because its first character is capitalised before
	 * NamingConventions suggests field names with an empty prefix. The first pass returns the
	 * first untaken suggestion, with "Map" appended for map fields. Otherwise only the first
	 * suggestion is numbered, because the inner loop exits only by returning: "count2" taken with
	 * "count3" free yields "count3", and "name" tries "name1" upward. Without any suggestion, the
	 * name comes back unchanged.
	 */
	public static String suggestUniqueName(IJavaProject project, String name, boolean isMapField, int arrayDim, int flags, Collection accepted) {
		String upperName = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		String[] fieldNames = NamingConventions.suggestFieldNames(project.getJavaProject(), "", upperName, arrayDim, flags, null); //$NON-NLS-1$
		if (fieldNames.length > 0) {
			sortByLengthDescending(fieldNames);
			for (int i = 0; i < fieldNames.length; i++) {
				String fieldName = fieldNames[i];
				if (isMapField)
					fieldName = toMapName(fieldNames[i]);
				if (!accepted.contains(fieldName))
					return fieldName;
			}
			for (int i = 0; i < fieldNames.length; i++) {
				String baseName = fieldNames[i];
				int number = 1;
				int suffix = trailingDigitsStart(baseName);
				if (suffix != -1) {
					baseName = baseName.substring(0, suffix);
					// A very long digit run overflows int and makes parseInt throw
					// NumberFormatException.
					number = Integer.parseInt(fieldNames[i].substring(suffix));
				}
				do {
					String candidate = baseName + number;
					if (isMapField)
						candidate = toMapName(candidate);
					if (!accepted.contains(candidate))
						return candidate;
					number++;
				} while (true);
			}
		}
		return name;
	}

	/**
	 * Returns the index where the trailing digits begin, or -1 if there are none: "item12" gives 4
	 * and "12" gives 0.
	 */
	private static int trailingDigitsStart(String name) {
		int suffix = -1;
		for (int i = name.length() - 1; i >= 0; i--) {
			char c = name.charAt(i);
			if (Character.isDigit(c))
				suffix = i;
			else
				break;
		}
		return suffix;
	}

	public String removePrefix(IType type, String name, String[] existingPrefixes) {
		return NamingConventions.removePrefixAndSuffixForFieldName(type.getJavaProject(), name, 0);
	}

	/**
	 * Returns the first method whose name is the suggested getter name, has "()" in its
	 * signature and does not return void. Returns null if there is none or on error.
	 */
	public IMethod findMethod(IType type, String name) {
		// The getter name is suggested as for a non-boolean field, so only the "get" form is
		// searched. The signature test accepts a no-argument, non-void method such as one with
		// signature "()I".
		String suggestGetterName = NamingConventions.suggestGetterName(type.getJavaProject(), name, 0, false, null);
		try {
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				IMethod method = methods[i];
				String methodName = method.getElementName();
				String signature = method.getSignature();
				if (methodName.equals(suggestGetterName) && (signature.indexOf("()") != -1) && !signature.endsWith(")V")) //$NON-NLS-1$
					return method;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true when the method equals the getter or setter that GetterSetterUtil finds for any
	 * non-static field of its declaring type. A read failure is logged and gives false.
	 */
	public boolean isOperation(IMethod method) {
		IType type = (IType) method.getParent();
		try {
			IField[] fields = type.getFields();
			for (int i = 0; i < fields.length; i++) {
				if(!Flags.isStatic(fields[i].getFlags())) {				
					if (method.equals(GetterSetterUtil.getGetter(fields[i])) || method.equals(GetterSetterUtil.getSetter(fields[i]))) {
						return true;
					}
				}
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return false;
	}

	/**
	 * Accepts only no-argument, non-void methods whose name extends "get" or "is", checked in that
	 * order: "getFooBar" gives the property "fooBar" and "isOpen" gives "open". The old method is
	 * a one-parameter method named "set" plus the same suffix, whose parameter signature string
	 * equals the return type; without one the pair holds the getter alone. Anything else, or an
	 * exception, gives null.
	 */
	public MethodPair getMethodSignature(IMethod method) {
		String methodName = method.getElementName();
		String[] params = method.getParameterTypes();
		IType type = method.getDeclaringType();
		try {
			String returnType = method.getReturnType();
			if (params.length != 0 || returnType.equals("V")) //$NON-NLS-1$
				return null;
			for (int i = 0; i < GETTER_PREFIX.length; i++) {
				int index = GETTER_PREFIX[i].length();
				// method name should not equals 'get' or 'is'
				if (methodName.startsWith(GETTER_PREFIX[i]) && (methodName.length() > index)) {
					// set first character of name to lower case.
					String name = Character.toLowerCase(methodName.charAt(index)) + methodName.substring(index + 1);
					MethodPair pair = new MethodPair();
					pair.setName(name);
					pair.setMethod(method);

					String setter = "set" + methodName.substring(index); //$NON-NLS-1$
					IMethod[] methods = type.getMethods();
					for (int j = 0; j < methods.length; j++) {
						String[] ptypes = methods[j].getParameterTypes();
						if (ptypes.length == 1 && (setter.equals(methods[j].getElementName()))
								&& (ptypes[0].equals(returnType))) {
							pair.setOldMethod(methods[j]);
							return pair;
						}
					}
					return pair;
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Collects the getters and setters that GetterSetterUtil finds for each non-static field into
	 * a set. If reading the fields fails, the set gathered so far is returned after logging.
	 */
	public Collection getAllMembers(IType type) {
		Collection result = new HashSet();
		try {
			IField[] fields = type.getFields();
			for (int i = 0; i < fields.length; i++) {
				if(!Flags.isStatic(fields[i].getFlags())) {
					IMethod getter = GetterSetterUtil.getGetter(fields[i]);
					if (getter != null)
						result.add(getter);
					
					IMethod setter = GetterSetterUtil.getSetter(fields[i]);
					if (setter != null)
						result.add(setter);
				}
			}
		return result;
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return result;
	}
}
