/*
 * Static utilities linking UML2 model elements to the Eclipse Java model. They check type
 * compatibility, collect fields, and handle '$'-separated nested names. They map UML feature
 * properties and visibility to Java modifier flags and back, and build names by walking
 * namespaces. Other helpers load or create resources with the registered factory bypassed for
 * non-UML extensions, and find an element's counterpart by URI. Methods are independent and share
 * no state.
 */
package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.uml2.model.helpers.ModelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.resource.UMLResource;

public class UMLModelHelper {

	public static boolean isCompatibleType(IType type1, IType type2) {
		try {
			// A supertype hierarchy includes its focus type, so equal types count as compatible;
			// any Java model error yields false.
			ITypeHierarchy hierarchy = type2.newSupertypeHierarchy(null);
			return hierarchy.contains(type1);
		} catch (JavaModelException ex) {
			return false;
		}
	}

	/**
	 * Returns inherited fields visible from type, in getAllSupertypes order, followed by all of
	 * type's own fields.
	 */
	public static IField[] getFieldsIncludingSuper(IType type)
			throws JavaModelException {
		List list = new ArrayList();
		ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
		IType[] superTypes = hierarchy.getAllSupertypes(type);

		for (int idx = 0; idx < superTypes.length; ++idx) {
			IType superType = superTypes[idx];
			IField[] fields = superType.getFields();
			for (int j = 0; j < fields.length; j++) {
				IField field = fields[j];
				int flags = field.getFlags();
				// Public and protected fields are always kept, private never, package-private only
				// when both types share a package fragment.
				if (Flags.isPublic(flags) || Flags.isProtected(flags))
					list.add(field);
				else if (Flags.isPrivate(flags))
					continue;
				else if (type.getPackageFragment().equals(
						superType.getPackageFragment()))
					list.add(field);
			}
		}
		// Own fields are added unfiltered, private ones included.
		list.addAll(Arrays.asList(type.getFields()));
		return (IField[]) list.toArray(new IField[list.size()]);
	}

	public static IPackageFragmentRoot findPackageFragmentRoot(
			IJavaElement element) {
		// Starts at the parent, so the element itself is never returned; null when no root lies
		// above it.
		IJavaElement parent = element.getParent();
		while (parent != null
				&& parent.getElementType() != IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			parent = parent.getParent();
		}
		return (IPackageFragmentRoot) parent;
	}

	/**
	 * Climbs through enclosing classifiers to the outermost. At the top, "Outer$Inner" resolves to
	 * the nearest package's member named "Outer", or null if there is none.
	 */
	public static Classifier getRootClassifier(Classifier classifier) {
		Namespace root = classifier;
		while (root != null) {
			Namespace parent = root.getNamespace();
			if (parent instanceof Classifier) {
				root = parent;
			} else {
				// A '$' in the name marks a nested class; resolve its outer class
				String name = root.getName();
				int index = name.indexOf('$');
				if (index != -1) {
					name = name.substring(0, index);
					return (Classifier) root.getNearestPackage()
							.getOwnedMember(name);
				}
				return (Classifier) root;
			}
		}
		return classifier;
	}

	/**
	 * Replaces every '$' in the qualified name with '.'.
	 */
	public static String genericJavaQualifiedName(String name) {
		// Returns the same string when there is no '$'; "a.Outer$Inner" becomes "a.Outer.Inner".
		if (name.indexOf('$') == -1) {
			return name;
		}
		int length = name.length();
		StringBuffer sb = new StringBuffer(length);
		for (int i = 0; i < length; ++i) {
			char ch = name.charAt(i);
			if (ch == '$') {
				ch = '.';
			}
			sb.append(ch);
		}
		return sb.toString();
	}

	/**
	 * Index of the first '[' or '<', or -1 if neither occurs: "Map<K,V>[]" gives 3, "String" gives
	 * -1.
	 */
	public static int findElementTypeEnd(String elementType) {
		String type = elementType;
		int arrayIndex = type.indexOf('[');
		if (arrayIndex == -1) {
			arrayIndex = Integer.MAX_VALUE;
		}
		int genericIndex = type.indexOf('<');
		if (genericIndex == -1) {
			genericIndex = Integer.MAX_VALUE;
		}
		int endIndex = Math.min(arrayIndex, genericIndex);
		if (endIndex == Integer.MAX_VALUE) {
			return -1;
		}
		return endIndex;
	}

	/**
	 * Text after the last '$': "Outer$Mid$Inner" gives "Inner"; names without '$' are returned
	 * unchanged.
	 */
	public static String getRealName(String name) {
		int $$ = name.lastIndexOf('$');
		if ($$ != -1) {
			return name.substring($$ + 1);
		}
		return name;
	}

	/**
	 * Same mapping as getJavaMemberFlags, using the bit values noted inline and no visibility
	 * bits; a static read-only property gives 8 | 2 = 10.
	 */
	public static int getJavaImageFlags(NamedElement element) {
		int flags = 0;
		if (element instanceof Feature) {
			Feature feature = (Feature) element;
			if (feature.isStatic()) {
				flags |= 8; // static
			}
			if (element instanceof StructuralFeature) {
				if (((StructuralFeature) element).isReadOnly()) {
					flags |= 2; // final
				}
			}
			if (element instanceof Operation) {
				Operation operation = (Operation) element;
				// Sequential call concurrency maps to the synchronized modifier.
				if (operation.getConcurrency() == CallConcurrencyKind.SEQUENTIAL_LITERAL) {
					flags |= 4; // synchronized
				}
				if (operation.isAbstract()) {
					flags |= 1; // abstract
				}
			}
		}
		if (element instanceof Classifier) {
			if (((Classifier) element).isAbstract()) {
				flags |= 1; // abstract
			}
		}
		return flags;
	}

	/**
	 * Visibility adds one bit; package visibility adds none, matching Java default access.
	 */
	public static int getJavaMemberFlags(NamedElement element) {
		int flags = 0;
		if (element instanceof Feature) {
			Feature feature = (Feature) element;
			if (feature.isStatic()) {
				flags |= Flags.AccStatic;
			}
			if (element instanceof StructuralFeature) {
				if (((StructuralFeature) element).isReadOnly()) {
					flags |= Flags.AccFinal;
				}
			}
			if (element instanceof Operation) {
				Operation operation = (Operation) element;
				if (operation.getConcurrency() == CallConcurrencyKind.SEQUENTIAL_LITERAL) {
					flags |= Flags.AccSynchronized;
				}
				if (operation.isAbstract()) {
					flags |= Flags.AccAbstract;
				}
			}
		}
		if (element instanceof Classifier) {
			if (((Classifier) element).isAbstract()) {
				flags |= Flags.AccAbstract;
			}
		}
		VisibilityKind visibility = element.getVisibility();
		if (visibility == VisibilityKind.PROTECTED_LITERAL) {
			flags |= Flags.AccProtected;
		} else if (visibility == VisibilityKind.PUBLIC_LITERAL) {
			flags |= Flags.AccPublic;
		} else if (visibility == VisibilityKind.PRIVATE_LITERAL) {
			flags |= Flags.AccPrivate;
		}
		return flags;
	}

	/**
	 * Only operations and classifiers are checked; any other element gives false.
	 */
	public static boolean isAbstractProperty(NamedElement element) {
		if (element instanceof Operation) {
			Operation operation = (Operation) element;
			if (operation.isAbstract()) {
				return true;
			}
		} else if (element instanceof Classifier) {
			Classifier classifier = (Classifier) element;
			if (classifier.isAbstract()) {
				return true;
			}
		}
		return false;
	}

	public static String getUMLFullQualifiedName(NamedElement element) {
		return getUMLFullQualifiedName(element, '.');
	}

	public static String getUMLFullQualifiedName(NamedElement element,
			char seperator) {
		return ModelHelper.getUMLFullQualifiedName(element, seperator);
	}

	public static String[] getUMLFullQualifiedSegments(NamedElement element) {
		// Collects the element and its enclosing namespaces innermost first, skipping unnamed
		// ones, then reverses them: class C in package p gives {"p", "C"}.
		Vector vector = new Stack();
		NamedElement root = element;
		while (root != null) {
			if (!root.getName().equals("")) {
				vector.addElement(root);
			}
			root = root.getNamespace();
		}
		int size = vector.size();
		String[] segments = new String[size];
		for (int i = size - 1, j = 0; i >= 0; --i, ++j) {
			NamedElement ele = (NamedElement) vector.elementAt(i);
			segments[j] = ele.getName();
		}
		return segments;
	}

	/**
	 * Name of the nearest enclosing package only, not its full path; empty when no package
	 * encloses the element.
	 */
	public static String getPackageName(NamedElement element) {
		NamedElement temp = element.getNamespace();
		while (temp != null) {
			if (temp instanceof org.eclipse.uml2.uml.Package) {
				return temp.getName();
			}
			temp = temp.getNamespace();
		}
		return "";
	}

	public static String getFullPackageName(org.eclipse.uml2.uml.Package pkg) {
		Stack stack = new Stack();
		EClass packageType = UMLPackage.eINSTANCE.getPackage();
		NamedElement temp = pkg;
		// The climb stops at the first namespace whose metaclass is not exactly Package, so a
		// Model root is left out: packages a then b under a model give "a.b".
		while (temp.eClass() == packageType) {
			stack.push(temp);
			temp = (NamedElement) temp.getNamespace();
		}
		StringBuffer sb = new StringBuffer();
		while (!stack.isEmpty()) {
			temp = (NamedElement) stack.pop();
			sb.append(temp.getName());
			if (!stack.isEmpty()) {
				sb.append('.');
			}
		}
		return sb.toString();
	}

	/**
	 * Ancestors outermost first, excluding the element itself and unnamed namespaces.
	 */
	public static NamedElement[] getAllUMLParentPackages(NamedElement element) {
		Stack stack = new Stack();
		NamedElement root = element.getNamespace();
		while (root != null) {
			if (!root.getName().equals("")) {
				stack.push(root);
			}
			root = root.getNamespace();
		}
		Vector vector = new Vector();
		while (!stack.empty()) {
			vector.add(stack.pop());
		}
		NamedElement[] pkgs = new NamedElement[vector.size()];
		vector.copyInto(pkgs);
		return pkgs;
	}

	public static Resource getResource(ResourceSet set, URI uri,
			boolean loadOnDemand) {
		// For any other extension, the globally registered factory is taken out while the resource
		// is fetched and then put back, so the set does not use it for this URI.
		String ext = uri.fileExtension();
		if (ext.equals(UMLResource.FILE_EXTENSION)) {
			return set.getResource(uri, loadOnDemand);
		} else {
			Map extensionToFactoryMap = Resource.Factory.Registry.INSTANCE
					.getExtensionToFactoryMap();
			Object oldResourceFactory = extensionToFactoryMap.get(ext);
			if (oldResourceFactory != null) {
				extensionToFactoryMap.remove(ext);
			}
			System.out.println(uri);
			Resource resource = set.getResource(uri, loadOnDemand);
			if (oldResourceFactory != null) {
				extensionToFactoryMap.put(ext, oldResourceFactory);
			}
			return resource;
		}
	}

	/**
	 * Unset visibility also shows as package, " ~ ".
	 */
	public static String getVisibilitySymbol(NamedElement element) {
		VisibilityKind visibility = element.getVisibility();
		if (visibility == VisibilityKind.PROTECTED_LITERAL) {
			return " # ";
		} else if (visibility == VisibilityKind.PUBLIC_LITERAL) {
			return " + ";
		} else if (visibility == VisibilityKind.PRIVATE_LITERAL) {
			return " - ";
		} else if (visibility == VisibilityKind.PACKAGE_LITERAL) {
			return " ~ ";
		}
		return " ~ ";
	}

	/**
	 * True only when the proxy resolves to a UML element with a container; an unresolved proxy or
	 * a root element gives false.
	 */
	public static boolean isExists(EObject proxy, EObject context) {
		EObject object = EcoreUtil.resolve(proxy, context);
		if (object != null && (object instanceof Element)) {
			if (object.eContainer() != null) {
				return true;
			}
		}
		return false;
	}

	public static boolean isExists(EObject proxy, Resource context) {
		EObject object = EcoreUtil.resolve(proxy, context);
		if (object != null && (object instanceof Element)) {
			if (object.eContainer() != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Package visibility maps to the empty string, as Java default access has no keyword.
	 */
	public static String getVisibilityString(VisibilityKind kind) {
		if (kind == VisibilityKind.PUBLIC_LITERAL) {
			return "public"; //$NON-NLS-1$ 
		} else if (kind == VisibilityKind.PROTECTED_LITERAL) {
			return "protected"; //$NON-NLS-1$ 
		} else if (kind == VisibilityKind.PRIVATE_LITERAL) {
			return "private"; //$NON-NLS-1$ 
		}
		return ""; //$NON-NLS-1$ 
	}

	public static String getVisibilityName(NamedElement element) {
		VisibilityKind visibility = element.getVisibility();
		if (visibility == VisibilityKind.PROTECTED_LITERAL) {
			return "protected"; //$NON-NLS-1$
		} else if (visibility == VisibilityKind.PUBLIC_LITERAL) {
			return "public"; //$NON-NLS-1$
		} else if (visibility == VisibilityKind.PRIVATE_LITERAL) {
			return "private"; //$NON-NLS-1$
		} else if (visibility == VisibilityKind.PACKAGE_LITERAL) {
			return ""; //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Protected is tested first; flags with no visibility bit give package visibility.
	 */
	public static VisibilityKind getVisibilityKind(int flags) {
		if (Flags.isProtected(flags)) {
			return VisibilityKind.PROTECTED_LITERAL;
		} else if (Flags.isPublic(flags)) {
			return VisibilityKind.PUBLIC_LITERAL;
		} else if (Flags.isPrivate(flags)) {
			return VisibilityKind.PRIVATE_LITERAL;
		}
		return VisibilityKind.PACKAGE_LITERAL;
	}

	/**
	 * Case-sensitive match; any other string gives package visibility.
	 */
	public static void setVisibilityKind(NamedElement element, String visibility) {
		if (visibility.equals("public")) {
			element.setVisibility(VisibilityKind.PUBLIC_LITERAL);
		} else if (visibility.equals("protected")) {
			element.setVisibility(VisibilityKind.PROTECTED_LITERAL);
		} else if (visibility.equals("private")) {
			element.setVisibility(VisibilityKind.PRIVATE_LITERAL);
		} else {
			element.setVisibility(VisibilityKind.PACKAGE_LITERAL);
		}
	}

	/**
	 * Same factory removal and restore as getResource, around createResource.
	 */
	public static Resource createResource(ResourceSet set, URI uri) {
		String ext = uri.fileExtension();
		if (ext.equals(UMLResource.FILE_EXTENSION)) {
			return set.createResource(uri);
		} else {
			Map extensionToFactoryMap = Resource.Factory.Registry.INSTANCE
					.getExtensionToFactoryMap();
			Object oldResourceFactory = extensionToFactoryMap.get(ext);
			if (oldResourceFactory != null) {
				extensionToFactoryMap.remove(ext);
			}
			Resource resource = set.createResource(uri);
			if (oldResourceFactory != null) {
				extensionToFactoryMap.put(ext, oldResourceFactory);
			}
			return resource;
		}
	}

	public static Element findCorrespondingObject(Element element,
			Resource resource) {
		URI uri = EcoreUtil.getURI(element);
		// A throwaway proxy with the element's URI is resolved against the other resource to find
		// the object at that URI there; on failure the proxy itself comes back, which is not an
		// Element, so null is returned.
		EObjectImpl tempObject = (EObjectImpl) EcoreFactory.eINSTANCE
				.createEObject();
		tempObject.eSetProxyURI(uri);
		/** Resolve the proxy object against the given resource. **/
		EObject correspondObject = EcoreUtil.resolve(tempObject, resource);
		if (correspondObject instanceof Element) {
			Element targetObject = (Element) correspondObject;
			return targetObject;
		}
		return null;
	}

	public static Element findCorrespondingObject(Element element,
			ResourceSet set) {
		URI uri = EcoreUtil.getURI(element);
		EObjectImpl tempObject = (EObjectImpl) EcoreFactory.eINSTANCE
				.createEObject();
		tempObject.eSetProxyURI(uri);
		/** Resolve the proxy object against the given resource set. **/
		EObject correspondObject = EcoreUtil.resolve(tempObject, set);
		if (correspondObject instanceof Element) {
			Element targetObject = (Element) correspondObject;
			return targetObject;
		}
		return null;
	}

	public static IPackageFragment findPackage(IProject project,
			String qualifiedName) {
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject == null) {
			return null;
		}
		try {
			for (IPackageFragmentRoot root : javaProject
					.getAllPackageFragmentRoots()) {
				// Returns the first root holding an existing fragment of that name; null when none
				// does or the Java model fails.
				IPackageFragment pkg = root.getPackageFragment(qualifiedName);
				if (pkg != null && pkg.exists()) {
					return pkg;
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Nearest enclosing package object, or null when the namespaces run out.
	 */
	public static org.eclipse.uml2.uml.Package getUMLPackage(NamedElement object) {
		NamedElement temp = object.getNamespace();
		while (!(temp instanceof org.eclipse.uml2.uml.Package)) {
			if (temp == null) {
				return null;
			}
			temp = temp.getNamespace();
		}
		return (org.eclipse.uml2.uml.Package) temp;
	}
}
