/*
 * Connects UML2 model elements to the Eclipse JDT Java model for the diagram layer. It lists and
 * finds attributes, operations and generalizations on UML classifiers, builds display labels and
 * JDT-style signatures for properties and operations, and maps UML elements back to Java types,
 * fields and methods. Java type lookup runs through findTypeInProject, which first tries
 * IJavaProject.findType and then walks package fragments and nested types by hand; findJavaMember,
 * findJavaType, findTypeByName and isSubtypeName all build on it. Operations are matched to
 * methods through findMethodFor, which takes its parameter signatures from the shared template
 * helper in DiagramDefaults. Every member is static, and the only shared state is the one
 * SearchEngine held in a constant.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.WorkingCopyOwner;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchResultCollector;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jdt.internal.core.NameLookup;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

/**
 * Static helpers only. Unqualified calls such as getUMLFullQualifiedName, createResource,
 * getResource, findPackage, findPackageFragmentRoot, genericJavaQualifiedName and
 * findElementTypeEnd come from the UMLModelHelper superclass chain.
 */
public class UMLJavaBridge extends UMLModelHelper {
	/**
	 * One engine instance, shared by every searchType call instead of being created per search.
	 */
	public static final SearchEngine searchEngine = new SearchEngine();

	/**
	 * Creates the resource in the resource set that ProjectModelFacade hands out, not in a private
	 * set.
	 */
	public static Resource createUmlResource(URI resURI) {
		return createResource(ProjectModelFacade.getResourceSet(), resURI);
	}

	/**
	 * Looks the URI up in that same shared set and passes the load flag straight through to
	 * getResource.
	 */
	public static Resource findUmlResource(URI resURI, boolean load) {
		return getResource(ProjectModelFacade.getResourceSet(), resURI, load);
	}

	/**
	 * Builds "javaName: binding multiplicity". The name comes from PropertyJavaMapper, so it is
	 * the Java field name and may differ from prop.getName(), which describeProperty uses instead.
	 */
	public static String getPropertyDescription(IProject p, Property prop) {
		StringBuffer buf = new StringBuffer();
		buf.append(PropertyJavaMapper.getJavaFieldName(p, prop));
		buf.append(": ");
		DiagramDefaults.templateHelper.appendTemplateBindingString(buf, prop,
				ProjectModelFacade.getStereotypeHelper(p),
				DiagramDefaults.getDefaultOptions());
		PropertyJavaMapper.appendMultiplicity(prop, buf);
		return buf.toString();
	}

	public static List listAttributes(IProject p, Classifier classifier) {
		// Validates the classifier against the project before its members are read; listOperations
		// and listNestedClassifiers do the same with the same false flag.
		ProjectModelFacade.checkClassifier(p, classifier, false);
		return HelperFactory.type.getOwnedAttributes(classifier);
	}

	public static boolean inheritsFrom(org.eclipse.uml2.uml.Class c,
			org.eclipse.uml2.uml.Class target) {
		// The first pass checks only direct superclasses, so an immediate parent is found before
		// any recursion starts.
		for (Iterator i = c.getSuperClasses().iterator(); i.hasNext();) {
			if (i.next().equals(target))
				return true;
		}
		// The second pass recurses depth-first into each superclass. For example, C extends B
		// extends A gives inheritsFrom(C, A) true on B's own first pass.
		for (Iterator i = c.getSuperClasses().iterator(); i.hasNext();) {
			if (inheritsFrom((org.eclipse.uml2.uml.Class) i.next(), target))
				return true;
		}
		return false;
	}

	public static Property findAttribute(IProject project,
			Classifier classifier, String expectedName) {
		// A null name returns null before the classifier check runs. Otherwise the first owned
		// attribute whose name equals expectedName wins, in the order getOwnedAttributes yields
		// them.
		if (expectedName == null)
			return null;
		ProjectModelFacade.checkClassifier(project, classifier, false);
		for (Iterator i = HelperFactory.type.getOwnedAttributes(classifier)
				.iterator(); i.hasNext();) {
			Property p = (Property) i.next();
			if (expectedName.equals(p.getName()))
				return p;
		}
		return null;
	}

	public static List listOperations(IProject project, Classifier classifier) {
		ProjectModelFacade.checkClassifier(project, classifier, false);
		return HelperFactory.type.getOwnedOperations(classifier);
	}

	public static List listNestedClassifiers(IProject project,
			Classifier classifier) {
		ProjectModelFacade.checkClassifier(project, classifier, false);
		return HelperFactory.type.getNestedClassifiers(classifier);
	}

	public static ResourceInfo[] getPackageResources(IProject project,
			String packageName) {
		IPackageFragment pack = findPackage(project, packageName);
		// An unknown package gives an empty array, never null.
		if (pack == null)
			return new ResourceInfo[0];
		Vector v = new Vector();
		try {
			// Only non-Java resources that are IResources are wrapped. Entries for which
			// ResourceFactory.create returns null are dropped.
			Object[] r = pack.getNonJavaResources();
			for (int i = 0; i < r.length; ++i) {
				if (r[i] instanceof IResource) {
					ResourceInfo res = ResourceFactory
							.create((IResource) r[i]);
					if (res != null)
						v.addElement(res);
				}
			}
		} catch (JavaModelException e) {
		}
		ResourceInfo[] result = new ResourceInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * Resolves a type name as written in source, relative to type t, into a qualified name.
	 * Returns null when neither JDT resolution nor the project lookup finds it, or when the Java
	 * model throws.
	 */
	public static String resolveQualifiedName(IType t, String typeName) {
		// Primitive names such as int come back unchanged without any lookup.
		if (JavaConstants.isPrimitiveType(typeName))
			return typeName;
		String suffix = null;
		// The part from the index findElementTypeEnd reports onward is set aside and reattached to
		// the resolved name at the end, so only the element name is resolved.
		int index = findElementTypeEnd(typeName);
		if (index != -1) {
			suffix = typeName.substring(index);
			typeName = typeName.substring(0, index);
		}

		typeName = genericJavaQualifiedName(typeName);
		IType jdtType = JavaModelHelper.toOriginal(t);
		try {
			String result = null;
			// IType.resolveType returns candidate {package, simpleName} pairs, or null when the
			// name cannot be resolved from t's imports and scope.
			String[][] resolutions = jdtType.resolveType(typeName);
			if (resolutions == null) {
				// Second attempt: prefix the name with t's own package, for types that the plain
				// form did not resolve.
				IPackageFragment packFragment = (IPackageFragment) jdtType
						.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
				if (packFragment != null)
					resolutions = jdtType.resolveType(JavaModelHelper
							.getElementName(packFragment) + "." + typeName);
			}
			if (resolutions != null) {
				// Only the first candidate is used. For example, {"java.util","List"} gives
				// "java.util.List", and a default-package pair {"", "Foo"} gives just "Foo".
				String packFragment = resolutions[0][0];
				if (packFragment.equals(""))
					result = resolutions[0][1];
				else
					result = packFragment + "." + resolutions[0][1];
			} else {
				// Last fallback: if the raw name is found as a type in the project, it is taken as
				// already qualified.
				if (UMLJavaBridge.findTypeInProject(jdtType.getJavaProject(),
						typeName) != null)
					result = typeName;
			}
			if (suffix != null && result != null)
				result += suffix;
			return result;
		} catch (JavaModelException jme) {
			PluginLog.logException(jme);
			return null;
		}
	}

	/**
	 * Builds a dotted name for any Java element. Types use JDT's qualified name; other elements
	 * are assembled from their enclosing types and package.
	 */
	public static String getQualifiedElementName(IJavaElement element) {
		if (element.getElementType() == IJavaElement.TYPE) {
			String qualifiedName = ((IType) element)
					.getFullyQualifiedName('.');
			if (qualifiedName.indexOf('$') != -1) {
				// Convert the '$' symbol to '.'
				return qualifiedName.replace('$', '.');
			}
			return qualifiedName;
		}
		// For a non-type element, the element and its enclosing types and package fragment are
		// collected innermost first on a stack. Popping them gives outermost first. For example,
		// method m in type B nested in A in package p.q gives "p.q.A.B.m"; the compilation unit is
		// skipped because it is neither a type nor a package.
		StringBuffer qualifiedName = new StringBuffer();
		Stack elements = new Stack();
		// The walk starts at the parent because the element itself was pushed first. It stops at
		// the package fragment root, so root and project names never appear.
		for (elements.push(element), element = element.getParent(); element != null; element = element
				.getParent()) {
			if (element.getElementType() == IJavaElement.TYPE)
				elements.push(element);

			if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
				elements.push(element);
			else if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT)
				break;
		}
		// The flag suppresses the separator before the first segment, so the result has no leading
		// dot.
		boolean flag = true;
		while (!elements.empty()) {
			IJavaElement e = (IJavaElement) elements.pop();
			if (flag)
				flag = false;
			else
			// otherwise, delimit by "."
			qualifiedName.append(".");
			qualifiedName.append(JavaModelHelper.getElementName(e));
		}
		return qualifiedName.toString();
	}

	/**
	 * Finds the compiled .class file for an element. It tries the project's default output folder
	 * first, then the specific output folder of the source entry that holds the element. Returns
	 * null if neither file exists or the classpath cannot be read.
	 */
	public static IFile findOutputFile(IJavaElement element) {
		IJavaProject javaProject = element.getJavaProject();

		try {
			IFile result = resolveOutputFile(element, javaProject,
					javaProject.getOutputLocation());
			if (result.exists())
				return result;
			IPackageFragmentRoot root = findPackageFragmentRoot(element);
			if (root != null && root.getPath() != null) {
				IPath location = root.getPath();
				// Only source entries whose path equals the element's package fragment root are
				// considered. A null entry output location means that entry uses the default
				// folder, which was already tried.
				IClasspathEntry[] classpath = javaProject.getRawClasspath();
				for (int i = 0; i < classpath.length; ++i) {
					IClasspathEntry entry = classpath[i];
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE
							&& entry.getPath().equals(location)) {
						IPath outputLocation = entry.getOutputLocation();
						if (outputLocation != null) {
							result = resolveOutputFile(element, javaProject,
									outputLocation);
							if (result.exists())
								return result;
						}
					}
				}
			}
		} catch (JavaModelException e) {
		}
		return null;
	}

	/**
	 * Turns a workspace output path plus the element's enclosing packages and types into a
	 * project-relative .class path. For example, project "demo", output "/demo/bin" and type Inner
	 * nested in Outer in package a.b give "bin/a/b/Outer$Inner.class".
	 */
	public static IFile resolveOutputFile(IJavaElement element,
			IJavaProject javaProject, IPath outputLocation) {
		String projectName = javaProject.getProject().getName();
		String s = outputLocation.toString();
		String packLeading = "";
		// The +2 skips the leading slash and the slash after the project name: "/demo/bin" has
		// length 9, 4+1 < 9, so substring(6) is "bin". When the output folder is the project
		// itself ("/demo"), the test fails and packLeading stays empty.
		if (projectName.length() + 1 < s.length())
			packLeading = s.substring(projectName.length() + 2);

		StringBuffer qualifiedName = new StringBuffer();
		qualifiedName.append(packLeading);
		qualifiedName.append('/');

		boolean firstInnerElement = true;

		// Enclosing elements arrive outermost first. Package fragment roots match neither branch
		// below and are ignored.
		IJavaElement[] elements = getEnclosingElements(element);

		for (int i = 0; i < elements.length; ++i) {
			IJavaElement e = elements[i];
			String name = JavaModelHelper.getElementName(elements[i]);
			if (e.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				// A dotted package name becomes one folder per segment, so "a.b" appends "a/b/".
				String[] parts = Signature.getSimpleNames(name);
				for (int j = 0; j < parts.length; ++j) {
					qualifiedName.append(parts[j]);
					qualifiedName.append('/');
				}
			} else if (e.getElementType() == IJavaElement.TYPE) {
				// Enclosing types are joined with '$', as in binary class names. firstInnerElement
				// becomes false once any enclosing type has been written.
				if (!firstInnerElement)
					qualifiedName.append('$');
				qualifiedName.append(name);
				firstInnerElement = false;
			}
		}
		// A '$' separates the element's own name from its outer type only when it is nested. A
		// top-level type gives "bin/a/b/Outer.class".
		if (!firstInnerElement)
			qualifiedName.append('$');
		qualifiedName.append(JavaModelHelper.getElementName(element));
		qualifiedName.append(".class");

		String out = qualifiedName.toString();

		return javaProject.getProject().getFile(out);
	}

	/**
	 * Returns the classfile associated to the provided element, or
	 * <code>null</code> if none.
	 */
	public static IClassFile findClassFile(IJavaElement element) {
		// Uses the same two-folder search as findOutputFile, so the same missing-file and
		// read-error cases produce null here.
		IFile f = findOutputFile(element);
		if (f == null)
			return null;
		return JavaCore.createClassFileFrom(f);
	}

	/**
	 * Returns the element's enclosing package fragment roots, packages and types, outermost first,
	 * skipping other kinds such as compilation units.
	 */
	public static IJavaElement[] getEnclosingElements(IJavaElement element) {
		Stack elements = new Stack();
		IJavaElement e = element.getParent();
		IProject project = element.getJavaProject().getProject();
		while (e != null) {
			switch (e.getElementType()) {
			case IJavaElement.PACKAGE_FRAGMENT_ROOT:
			case IJavaElement.TYPE:
			case IJavaElement.PACKAGE_FRAGMENT:
				elements.push(e);
				break;
			// A binary nested type has a class file as its parent, not its outer type. The outer
			// type is therefore rebuilt by cutting the binary name at the last '$' and looking it
			// up: "a.b.Outer$Inner" looks up "a.b.Outer".
			case IJavaElement.CLASS_FILE:
				IClassFile classFile = (IClassFile) e;
				String clarName = classFile.getType().getFullyQualifiedName();
				int last = clarName.lastIndexOf('$');
				if (last != -1) {
					IType outer = findTypeByName(project, clarName.substring(0, last));
					if (outer != null) {
						// Continuing the walk from the outer type means its own package, root and
						// any further outer types are visited next. If the lookup fails, the walk
						// simply moves to the class file's parent.
						e = outer;
						elements.push(e);
					}
				}
				break;
			default:
				break;
			}
			e = e.getParent();
		}
		Vector result = new Vector();
		while (!elements.empty())
			result.add(elements.pop());
		IJavaElement[] r = new IJavaElement[result.size()];
		result.copyInto(r);
		return r;
	}

	public static void markClassifier(Classifier c) {
	}

	/**
	 * Returns only the package segments above the element, top-down, with no type names. For an
	 * element in package a.b the result is ["a","b"].
	 */
	public static String[] getSimpleNamePath(IJavaElement element) {
		Stack stack = new Stack();
		for (IJavaElement e = element.getParent(); e != null; e = e.getParent()) {
			if (e.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				String names[] = Signature.getSimpleNames(JavaModelHelper
						.getElementName(e));
				// Segments are pushed in reverse so that the later pops, which reverse them again,
				// produce the top-down order.
				for (int i = names.length - 1; i >= 0; --i)
					stack.push(names[i]);
			} else if (e.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
				break;
			}
		}
		Vector result = new Vector();
		while (!stack.empty())
			result.add(stack.pop());
		String[] r = new String[result.size()];
		result.copyInto(r);
		return r;
	}
	/**
	 * Yields the field's element type with array dimensions dropped, or null if its signature
	 * cannot be read.
	 */
	public static String getFieldTypeName(IProject project, IField field) {
		IType classe = field.getDeclaringType();
		try {
			return resolveSignatureType(project, classe, field.getTypeSignature());
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * Drops array dimensions from the signature, then asks ProjectModelFacade to resolve the
	 * element type in context. If that fails, it falls back to the source form. For example,
	 * "[QString;" becomes "QString;" and then either the facade's resolved name or "String".
	 */
	public static String resolveSignatureType(IProject project, IType context,
			String signature) {
		String r = Signature.getElementType(signature);
		String typeName = ProjectModelFacade.resolveTypeName(project, context, r);
		if (typeName == null) {
			typeName = Signature.toString(r);
		}
		return typeName;
	}

	public static String resolveErasedType(IProject project,
			IType context, String typeNameSignature) {
		// The erasure removes type arguments before resolving, so "QList<QString;>;" is resolved
		// as "QList;".
		typeNameSignature = Signature.getTypeErasure(typeNameSignature);
		return resolveSignatureType(project, context, typeNameSignature);
	}

	public static String resolveTypeWithDimensions(IProject project,
			IType context, String typeNameSignature) {
		// The resolved name has no dimensions, so the trailing part of the source form from
		// findElementTypeEnd onward is appended back.
		String r = resolveSignatureType(project, context, typeNameSignature);
		String junit = Signature.toString(typeNameSignature);
		int index = findElementTypeEnd(junit);
		if (index != -1) {
			String dimensions = junit.substring(index);
			r = r + dimensions;
		}
		return r;
	}

	public static String getMethodReturnTypeName(IProject project,
			IMethod method) {
		String r = null;
		IType classe = method.getDeclaringType();
		try {
			String returnType = method.getReturnType();
			// The dimension count is taken before the element type is stripped, then restored as
			// "[]" pairs. A return type of "[[QFoo;" resolved to "p.Foo" gives "p.Foo[][]". The
			// result stays null if the return type cannot be read.
			int dimensions = Signature.getArrayCount(returnType);
			String r1 = Signature.getElementType(returnType);
			r = ProjectModelFacade.resolveTypeName(project, classe, r1);
			if (r == null) {
				r = Signature.toString(r1);
			}
			for (int i = 0; i < dimensions; ++i) {
				r += "[]";
			}
		} catch (JavaModelException e) {
		}
		return r;
	}
	
	public static String getReturnTypeName(IProject project, IMethod method) {
		String r = null;
		IType classe = method.getDeclaringType();
		try {
			// Same resolution as getMethodReturnTypeName but with array dimensions dropped.
			String r1 = Signature.getElementType(method.getReturnType());
			r = ProjectModelFacade.resolveTypeName(project, classe, r1);
			if (r != null)
				return r;
			return Signature.toString(r1);
		} catch (JavaModelException e) {
		}
		return r;
	}

	/**
	 * Returns the fields of scope whose declared type is requiredField or, by name, one of its
	 * subtypes. Null arguments give an empty array. A Java model error returns the fields matched
	 * before it.
	 */
	public static IField[] findMatchingFields(IProject project,
			final IType scope, final IType requiredField) {
		if (scope == null || requiredField == null)
			return new IField[0];
		Vector result = new Vector();
		try {
			IField fields[] = scope.getFields();
			String requiredName = getQualifiedElementName(requiredField);
			for (int i = 0; i < fields.length; ++i) {
				String actualName = getFieldTypeName(project, fields[i]);
				if (isSubtypeName(project, requiredName, actualName))
					result.addElement(fields[i]);
			}
		} catch (JavaModelException jme) {

		}
		IField[] matchingFields = new IField[result.size()];
		result.copyInto(matchingFields);
		return matchingFields;
	}

	/**
	 * Label "name: Type", with the type rendered by the template helper using a DescriptionUtil as
	 * the stereotype helper instead of a project's.
	 */
	public static String describeProperty(Property prop) {
		return buildPropertyLabel(prop, new DescriptionUtil());
	}
	
	public static String describePropertyWith(Property prop, IProject p) {
		return buildPropertyLabel(prop, ProjectModelFacade.getStereotypeHelper(p));
	}

	private static String buildPropertyLabel(Property prop,
			IStereotypeHelper stereotypeHelper) {
		StringBuffer buf = new StringBuffer();
		buf.append(prop.getName());
		buf.append(": ");
		Map options = DiagramDefaults.getDefaultOptions();
		// This option key asks the template helper for unqualified class names in the label.
		options.put("class qualified name", Boolean.FALSE);
		appendTypeBinding(buf, prop.getType(), stereotypeHelper, options);
		// UML2 3.1 properties are not templateable, so they get no suffix.
		if (prop instanceof TemplateableElement)
			DiagramDefaults.templateHelper.appendTemplateSuffixString(buf, (TemplateableElement) prop,
					stereotypeHelper, options);
		return buf.toString();
	}

	public static void appendParameterBinding(StringBuffer buf,
			Parameter param, IStereotypeHelper sh, Map options) {
		DiagramDefaults.templateHelper.appendTemplateBindingString(buf, param,
				sh, options);
	}

	public static void appendPropertyBinding(StringBuffer buf, Property prop,
			IStereotypeHelper sh, Map options) {
		DiagramDefaults.templateHelper.appendTemplateBindingString(buf, prop,
				sh, options);
	}

	public static void appendTypeBinding(StringBuffer buf, Type type,
			IStereotypeHelper sh, Map options) {
		DiagramDefaults.templateHelper.appendTemplateBindingString(buf, type,
				sh, options);
	}

	public static String describeOperation(Operation op) {
		return buildOperationLabel(op, new DescriptionUtil());
	}

	public static String describeOperationWith(Operation op, IProject p) {
		return buildOperationLabel(op, ProjectModelFacade.getStereotypeHelper(p));
	}

	/**
	 * Builds "name(T1,T2): R" followed by the template suffix. Parameter types go through the
	 * template helper; the return type is written from its plain UML name.
	 */
	private static String buildOperationLabel(Operation op,
			IStereotypeHelper stereotypeHelper) {
		StringBuffer buf = new StringBuffer(op.getName());
		Iterator i = op.getOwnedParameters().iterator();
		boolean first = true;
		Parameter returnParameter = null;
		Map options = DiagramDefaults.getDefaultOptions();
		options.put("class qualified name", Boolean.FALSE);
		buf.append("(");
		while (i.hasNext()) {
			Parameter p = (Parameter) i.next();
			// The return parameter is handled before the comma logic, so it never adds a separator
			// even when it is listed first.
			if (p.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
				returnParameter = p;
				continue;
			} else if (first) {
				first = false;
			} else {
				buf.append(",");
			}
			Type t = p.getType();
			appendTypeBinding(buf, t, stereotypeHelper, options);
		}
		buf.append(")");
		// Without a return parameter, or with an untyped one, no ": R" part is written.
		if (returnParameter != null) {
			Type t = returnParameter.getType();
			if (t != null) {
				buf.append(": " + t.getName());
			}
		}
		DiagramDefaults.templateHelper.appendTemplateSuffixString(buf, op,
				stereotypeHelper, options);
		return buf.toString();
	}

	/**
	 * Builds a JDT method signature from the UML operation using qualified names. For a String[]
	 * parameter and an int return with appendReturnType set, it gives "([Ljava.lang.String;)I".
	 */
	public static String getOperationSignature(Operation op,
			IStereotypeHelper stereotypeHelper,
			boolean appendReturnType) {
		List parameterTypes = new ArrayList();
		String returnType = "";
		for (Iterator i = op.getOwnedParameters().iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			Type t = p.getType();
			// A single untyped parameter, including the return parameter, makes the whole
			// signature the empty string.
			if (t == null) {
				return "";
			}

			String qualifiedTypeName = getUMLFullQualifiedName(t);

			// Array dimensions come from the stereotype helper, not from the UML type, and are
			// added as "[]" before the name is converted to signature form.
			int dimensions = stereotypeHelper.getDimension(p);
			for (int j = 0; j < dimensions; ++j) {
				qualifiedTypeName += "[]";
			}

			if (p.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
				// When the return type is not wanted, returnType stays "", and
				// createMethodSignature then ends the signature at ")".
				if (appendReturnType) {
					returnType = Signature.createTypeSignature(
							qualifiedTypeName, true);
				}
			} else {
				parameterTypes.add(Signature.createTypeSignature(
						qualifiedTypeName, true));
			}
		}
		String[] params = new String[parameterTypes.size()];
		parameterTypes.toArray(params);
		return Signature.createMethodSignature(params, returnType);
	}
	
	public static Property findPropertyByName(IProject p,
			Classifier c, String name) {
		// Unlike findOwnedProperty, this validates the classifier against the project first
		// through listAttributes.
		for (Iterator i = listAttributes(p, c).iterator(); i.hasNext();) {
			Property property = (Property) i.next();
			if (property.getName().equals(name))
				return property;
		}
		return null;
	}

	public static Property findOwnedProperty(Classifier c, String attributeName) {
		for (Iterator i = HelperFactory.type.getOwnedAttributes(c).iterator(); i
				.hasNext();) {
			Property property = (Property) i.next();
			if (property.getName().equals(attributeName))
				return property;
		}
		return null;
	}

	/**
	 * True only when the method that findMethodFor maps op to, within the method's own declaring
	 * type, exists and equals method.
	 */
	public static boolean matchesMethod(Operation op, IMethod method) {
		IType owner = (IType) method.getParent();
		if (owner != null && owner.exists()) {
			IProject project = method.getJavaProject().getProject();
			IMember result = findMethodFor(project, owner, op);
			if (result != null && result.exists())
				return result.equals(method);
		}
		return false;
	}
	
	/**
	 * Returns the first owned operation that maps to javaMethod. Each candidate runs a full method
	 * lookup in matchesMethod.
	 */
	public static Operation findOperationFor(Classifier c, IMethod javaMethod) {
		for (Iterator i = HelperFactory.type.getOwnedOperations(c).iterator(); i
				.hasNext();) {
			Operation op = (Operation) i.next();
			if (matchesMethod(op, javaMethod)) {
				return op;
			}
		}
		return null;
	}
	
	/**
	 * Builds a key of the form "name(q.T1,q.T2)" from qualified UML type names. An untyped
	 * parameter is written as "unknown", so "add" with a p.A parameter and an untyped one gives
	 * "add(p.A,unknown)".
	 */
	public static String getOperationKey(Operation op) {
		StringBuffer buf = new StringBuffer(op.getName());
		Collection parameters = HelperFactory.operation.getParameters(op);
		boolean first = true;
		buf.append("(");
		for (Iterator i = parameters.iterator(); i.hasNext();) {
			if (first)
				first = false;
			else
				buf.append(",");
			Type t = ((Parameter) i.next()).getType();
			if (t != null)
				buf.append(getUMLFullQualifiedName(t));
			else
				buf.append("unknown");
		}
		buf.append(")");
		return buf.toString();
	}
	
	/**
	 * Builds "name(T1,T2)" from the method's parameter signatures, each resolved in the declaring
	 * type, with the source form as fallback.
	 */
	public static String getMethodSignatureLabel(IProject project, IMethod method) {
		StringBuffer buf = new StringBuffer(method.getElementName());
		String[] paramTypes = method.getParameterTypes();
		IType context = method.getDeclaringType();
		buf.append("(");
		if (paramTypes.length > 0) {
			String r = ProjectModelFacade.resolveTypeName(project, context,
					paramTypes[0]);
			if (r == null) {
				r = Signature.toString(paramTypes[0]);
			}
			buf.append(r);
			for (int i = 1; i < paramTypes.length; ++i) {
				r = ProjectModelFacade.resolveTypeName(project, context,
						paramTypes[i]);
				if (r == null) {
					r = Signature.toString(paramTypes[i]);
				}
				buf.append(",");
				buf.append(r);
			}
		}
		buf.append(")");
		return buf.toString();
	}
	
	public static String getMethodSignature(IProject project, IMethod method,
			boolean includesReturnType) {
		StringBuffer buf = new StringBuffer();
		String[] parametersTypes = method.getParameterTypes();
		IType context = method.getDeclaringType();
		buf.append("(");
		// Each parameter is written in descriptor style. A base type, where the signature is one
		// character after its '[' prefixes (as in "I" or "[[Z"), is copied unchanged. Any other
		// type has its '[' prefixes stripped, is resolved to a dotted name, and is rewritten as
		// '[' per dimension plus "L…;". For example, "[QString;" resolved to "java.lang.String"
		// gives "[Ljava.lang.String;".
		for (int i = 0; i < parametersTypes.length; ++i) {
			String t = parametersTypes[i];
			int dimensions = Signature.getArrayCount(t);
			if (t.length() - dimensions == 1) {
				buf.append(t);
			} else {
				t = t.substring(dimensions);
				String r = ProjectModelFacade.resolveTypeName(project, context, t);
				if (r == null) {
					r = Signature.toString(t);
				}
				while (dimensions-- != 0)
					buf.append('[');
				buf.append('L').append(r).append(';');
			}
		}
		buf.append(")");
		// The return type uses the same encoding. Failing to read it is the only case in which the
		// method returns null.
		if (includesReturnType) {
			String t = null;
			try {
				t = method.getReturnType();
			} catch (JavaModelException e) {
				PluginLog.logException(e);
				return null;
			}
			int dimensions = Signature.getArrayCount(t);
			if (t.length() - dimensions == 1) {
				buf.append(t);
			} else {
				t = t.substring(dimensions);
				String r = ProjectModelFacade.resolveTypeName(project, context, t);
				if (r == null) {
					r = Signature.toString(t);
				}
				while (dimensions-- != 0)
					buf.append('[');
				buf.append('L').append(r).append(';');
			}
		}
		return buf.toString();
	}
	
	/**
	 * Compares the general classifier by identity and returns the first matching generalization.
	 */
	public static Generalization findGeneralization(Classifier owner,
			Classifier target) {
		for (Iterator i = owner.getGeneralizations().iterator(); i.hasNext();) {
			Generalization gen = (Generalization) i.next();
			if (gen.getGeneral() == target)
				return gen;
		}
		return null;
	}
	
	/**
	 * Maps a UML element to its Java member. Features and enumeration literals are located inside
	 * the Java type named after their owning classifier. Classes, interfaces and enumerations map
	 * to their type. Any other element gives null.
	 */
	public static IMember findJavaMember(IProject project, NamedElement o) {
		IMember result = null;
		IJavaProject javaProject = JavaCore.create(project);
		// The owning namespace is cast to Classifier, so a feature or literal must be owned by
		// one.
		if (o instanceof Feature || o instanceof EnumerationLiteral) {
			Classifier c = (Classifier) o.getNamespace();
			if (c == null)
				return null;
			result = findTypeInProject(javaProject, getUMLFullQualifiedName(c));
			if (result == null || !result.exists())
				return null;
			if (o instanceof Property || o instanceof EnumerationLiteral) {
				String name = o.getName();
				if (name == null)
					return null;
				// A field with the exact name is preferred. If none exists, the classifier's
				// property annotations are searched, and a matching one returns whatever Java
				// element it is bound to.
				IField field = ((IType) result).getField(name);
				if (field != null && field.exists())
					return field;
				IType t = (IType) result;
				for (Iterator i = ProjectModelFacade.getClassifierAnnotation(project, t)
						.getAttributeAnnotations().iterator(); i.hasNext();) {
					IPropertyAnnotation annotation = (IPropertyAnnotation) i.next();
					if (annotation != null && name.equals(annotation.getPropertyName())) {
						return (IMember) annotation.getJavaBinding().getElement();
					}
				}
				// At this point field is null or a handle that does not exist.
				return field;
			} else if (o instanceof Operation) {
				return findMethodFor(project, (IType) result, (Operation) o);
			}
		} else if (o instanceof org.eclipse.uml2.uml.Class
				|| o instanceof Interface || o instanceof Enumeration) {
			String qualifiedName = getUMLFullQualifiedName((Classifier) o);
			return findTypeInProject(javaProject, qualifiedName);
		}
		// Reached for features other than properties and operations, which therefore return the
		// owning type itself.
		return result;
	}
	
	/**
	 * Finds the Java method for an operation in type, using the template helper's unresolved
	 * parameter signatures. Return parameters are excluded, and the constructor flag is set when
	 * the operation's name equals the type's simple name.
	 */
	private static IMember findMethodFor(IProject project, IType type,
			Operation operation) {
		IMember result;
		IStereotypeHelper stereotypeHelper = ProjectModelFacade
				.getStereotypeHelper(project);
		
		List parameters = operation.getOwnedParameters();
		Vector parameterTypeNames = new Vector();
		for (Iterator i = parameters.iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			if (!p.getDirection().equals(ParameterDirectionKind.RETURN_LITERAL)) {
				// A fresh options map is taken for each parameter and set to unresolved
				// signatures, which is the form the lookup below is given.
				Map options = DiagramDefaults.getDefaultOptions();
				options.put("resolved signature", Boolean.FALSE);
				String signature = 
					DiagramDefaults.templateHelper.getTemplateBindingSignature(p, stereotypeHelper,
						options);
				parameterTypeNames.add(signature);
			}
		}
		String[] parameters1 = new String[parameterTypeNames.size()];
		parameterTypeNames.copyInto(parameters1);
		result = null;
		try {
			IMethod iMethod = JavaModelUtil.findMethod(operation.getName(),
					parameters1, operation.getName().equals(type
							.getElementName()), type);
			if (iMethod != null)
				result = iMethod;
		} catch (JavaModelException e) {
			// If the Java model throws, a method handle with those parameter signatures is
			// returned instead; it may not exist. Any other exception gives null.
			return type.getMethod(operation.getName(), parameters1);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static IType findJavaType(IProject project, Type type) {
		IJavaProject javaProject = JavaCore.create(project);
		String qualifiedName = getUMLFullQualifiedName(type);
		return findTypeInProject(javaProject, qualifiedName);
	}

	/**
	 * For a '$' name, returns the outer type looked up by its dotted name: "a.O$M$I" looks up
	 * "a.O.M". Otherwise it returns the parent element. A failed lookup returns null, not the
	 * parent.
	 */
	public static IJavaElement getEnclosingElement(IType type) {
		String name = type.getFullyQualifiedName();
		IJavaElement e = type.getParent();
		int lastDollarSign = name.lastIndexOf('$');
		if (lastDollarSign != -1) {
			String qualifiedName = name.substring(0, lastDollarSign).replace(
					'$', '.');
			e = findTypeByName(type.getJavaProject().getProject(),
					qualifiedName);
		}
		return e;
	}
	
	public static IType findTypeByName(IProject p, String qualifiedName) {
		return findTypeInProject(JavaCore.create(p), qualifiedName);
	}

	/**
	 * True when x is y or one of y's supertypes. Building y's supertype hierarchy can be slow, and
	 * any Java model error yields false.
	 */
	public static boolean isCompatibleType(IType x, IType y) {
		try {
			ITypeHierarchy h = y.newSupertypeHierarchy(null);
			return h.contains(x);
		} catch (JavaModelException e) {
			return false;
		}
	}
	
	/**
	 * Compares by name first, then by the supertype hierarchy of the type named subName. Null
	 * names throw InvalidParameterException. A sub name that does not resolve gives false, and
	 * errors while building or querying the hierarchy also give false.
	 */
	public static boolean isSubtypeName(IProject project, String superName,
			String subName) {
		if (superName == null)
			throw new InvalidParameterException("superCandidate");
		if (subName == null)
			throw new InvalidParameterException("subCandidate");
		if (superName.equals(subName))
			return true;
		IType classe0 = findTypeByName(project, superName);
		IType classe1 = findTypeByName(project, subName);
		if (classe1 != null) {
			if (classe1.equals(classe0))
				return true;
			try {
				if (classe1 != null) {
					ITypeHierarchy hierarchy = classe1
							.newSupertypeHierarchy(null);
					return hierarchy.contains(classe0);
				}
			} catch (JavaModelException e) {
			} catch (NullPointerException e) {
			}
		}
		return false;
	}

	/**
	 * Searches declarations of types named qualifiedName within the project scope and returns the
	 * first exact type match, or null.
	 */
	private static IType searchType(IJavaProject project, String qualifiedName) {
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { project });
		class TypeCollector implements IJavaSearchResultCollector {
			List results = new ArrayList();
			IProgressMonitor progressMonitor;

			public void aboutToStart() {

			}

			public void accept(IResource resource, int start, int end,
					IJavaElement element, int accuracy) throws CoreException {
				if (accuracy == IJavaSearchResultCollector.EXACT_MATCH
						&& element instanceof IType) {
					results.add(element);
				}
			}

			public void done() {

			}

			/**
			 * Falls back lazily to the plugin's shared monitor when none was set.
			 */
			public IProgressMonitor getProgressMonitor() {
				if (progressMonitor == null)
					progressMonitor = UMLPlugin.progressMonitor;
				return progressMonitor;
			}

			public void setProgressMonitor(IProgressMonitor progressMonitor) {
				this.progressMonitor = progressMonitor;
			}

			public List getResults() {
				return results;
			}
		}
		TypeCollector collector = new TypeCollector();
		try {
			searchEngine.search(UMLPlugin.getWorkspace(), qualifiedName,
					IJavaSearchConstants.TYPE, IJavaSearchConstants.DECLARATIONS,
					scope, collector);
			List foundTypes = collector.getResults();
			if (foundTypes.isEmpty())
				return null;
			return (IType) foundTypes.get(0);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Cuts the name at findElementTypeEnd's index and trims it; names without that index are
	 * returned unchanged.
	 */
	public static String stripArrayDimensions(String typeName) {
		int index = findElementTypeEnd(typeName);
		if (index != -1)
			typeName = typeName.substring(0, index).trim();
		return typeName;
	}

	/**
	 * Finds a type by dotted name, where nested types may be written with dots. JDT's findType is
	 * tried first. If it finds nothing, segments are peeled off the right until the remaining
	 * prefix names a package. Every top-level type in that package's compilation units and class
	 * files is then matched against the peeled names. For "a.b.Outer.Inner", "Inner" and then
	 * "Outer" are peeled, package "a.b" is found, and Outer's nested Inner is searched.
	 */
	public static IType findTypeInProject(IJavaProject jproject,
			String qualifiedName) {
		if (qualifiedName == null)
			return null;
		qualifiedName = stripArrayDimensions(qualifiedName);
		IType result;
		try {
			result = jproject.findType(qualifiedName);
			if (result == null) {
				Stack names = new Stack();

				IPackageFragment[] packs = null;
				String packageName, className;
				while (true) {
					className = packageName = null;
					int lastDot = qualifiedName.lastIndexOf('.');
					if (lastDot == -1) {
						packageName = "";
						className = qualifiedName;
					} else {
						className = qualifiedName.substring(lastDot + 1);
						packageName = qualifiedName.substring(0, lastDot);
					}

					// The stack holds the peeled simple names with the outermost type on top,
					// which is the order findNestedType consumes them in.
					names.push(className);

					NameLookup lookup = ((JavaProject) jproject)
							.newNameLookup((WorkingCopyOwner) null);
					// The first package prefix found ends the search. If no type there matches,
					// null is returned without trying shorter prefixes.
					packs = lookup.findPackageFragments(packageName, false);

					if (packs != null) {
						if (names.empty())
							return null;

						for (int i = 0; i < packs.length; ++i) {
							IPackageFragment pack = packs[i];
							ICompilationUnit[] compilationUnits = pack
									.getCompilationUnits();
							for (int j = 0; j < compilationUnits.length; ++j) {
								ICompilationUnit compilationUnit = compilationUnits[j];
								IType[] types = compilationUnit.getTypes();
								for (int index = 0; index < types.length; ++index) {
									// Each candidate gets its own copy of the stack, because
									// findNestedType pops names as it descends.
									Stack clonedNames = (Stack) names.clone();
									className = (String) clonedNames.pop();
									result = findNestedType(types[index],
											className, clonedNames);
									if (result != null)
										return result;
								}
							}
							IClassFile[] classFiles = pack.getClassFiles();
							for (int j = 0; j < classFiles.length; ++j) {
								IClassFile classFile = classFiles[j];
								IType type = classFile.getType();
								Stack clonedNames = (Stack) names.clone();
								className = (String) clonedNames.pop();
								result = findNestedType(type, className,
										clonedNames);
								if (result != null)
									return result;
							}
						}
						return result;
					}
					qualifiedName = packageName;
				}
			}
		} catch (CoreException jme) {
			PluginLog.logException(jme);
			return null;
		} catch (NullPointerException npe) {
			return null;
		}
		return result;
	}

	/**
	 * Matches ownerType against className and then descends one level for each name left in the
	 * stack. The type is returned only when its name matches and no names remain.
	 */
	private static IType findNestedType(IType ownerType, String className,
			Stack remainingClasses) {
		if (ownerType.getElementName().equals(className)) {
			if (remainingClasses.empty())
				return ownerType;

			className = (String) remainingClasses.pop();
			try {
				IType[] types = ownerType.getTypes();
				for (int i = 0; i < types.length; ++i) {
					IType t = findNestedType(types[i], className,
							remainingClasses);
					if (t != null)
						return t;
				}
				return null;
			} catch (JavaModelException e) {
				PluginLog.logException(e);
				return null;
			}
		}
		return null;
	}

	/**
	 * Appends c's own attributes and then, recursively and depth-first, those of every general
	 * classifier that is a UML Class. Interface parents are not walked.
	 */
	public static void collectAttributes(Classifier c,
			final List accumulator) {
		accumulator.addAll(HelperFactory.type.getOwnedAttributes(c));
		for (Iterator i = c.getGeneralizations().iterator(); i.hasNext();) {
			Classifier parent = ((Generalization) i.next()).getGeneral();
			if (parent instanceof org.eclipse.uml2.uml.Class) {
				collectAttributes(parent, accumulator);
			}
		}
	}

	/**
	 * Finds the first method of classe that matchesMethod pairs with op and returns its
	 * descriptor-style signature from getMethodSignature. Returns null when no method matches or
	 * the methods cannot be read.
	 */
	public static String getOperationSignatureIn(IProject project, IType classe, Operation op,
			boolean appendReturnType) {
		try {
			IMethod iMethod = null;
			IMethod[] methods = classe.getMethods();
			for (int i = 0; i < methods.length; ++i) {
				IMethod m = methods[i];
				if (matchesMethod(op, m)) {
					iMethod = m;
					break;
				}
			}
			if (iMethod == null) {
				return null;
			}
			return getMethodSignature(project, iMethod, appendReturnType);
		} catch (JavaModelException jme) {
			PluginLog.logException(jme);
			return null;
		}
	}

}
