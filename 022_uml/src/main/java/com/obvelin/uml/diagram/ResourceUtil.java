package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Lookups on the Ecore elements of schema diagrams and on the resources that hold them.
 */
public class ResourceUtil {

	/**
	 * @return the element's reference inside its resource (URI fragment), or null when the element
	 *         is held by no resource.
	 */
	public static String getKey(EObject element) {
		Resource resource = element.eResource();
		if (resource == null) {
			return null;
		}
		return resource.getURIFragment(element);
	}

	/**
	 * @return the element's URI (its resource's URI and fragment), which resolves in any resource
	 *         set that loads the same file; null when the element is held by no resource.
	 */
	public static String getPackageKey(EObject element) {
		if (element == null || element.eResource() == null) {
			return null;
		}
		return EcoreUtil.getURI(element).toString();
	}

	/**
	 * Loads every GenModel file of the project into the resource set. Files under outputLocation
	 * (a full workspace path such as /p/bin; null skips nothing) are left out.
	 */
	public static void populateResourceSet(IProject project, IPath outputLocation, ResourceSet resourceSet) {
		HashSet extensions = new HashSet();
		extensions.add("genmodel");
		HashSet outputs = new HashSet();
		if (outputLocation != null) {
			outputs.add(outputLocation.toString());
		}
		Collection files = new ArrayList();
		ResourceUtil2.collectContainerResources(project, extensions, outputs, files);
		for (Iterator i = files.iterator(); i.hasNext();) {
			IFile file = (IFile) i.next();
			resourceSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
		}
	}

	/**
	 * Name and parameter types, for example "setName(EString)". Untyped parameters show as
	 * "unknown".
	 */
	public static String getOperationKey(EOperation op) {
		StringBuffer buf = new StringBuffer(String.valueOf(op.getName()));
		buf.append("(");
		boolean first = true;
		for (Iterator i = op.getEParameters().iterator(); i.hasNext();) {
			if (first)
				first = false;
			else
				buf.append(",");
			EClassifier t = ((EParameter) i.next()).getEType();
			if (t != null)
				buf.append(t.getName());
			else
				buf.append("unknown");
		}
		buf.append(")");
		return buf.toString();
	}

	/**
	 * @return the classifier's name, the text its diagram label shows.
	 */
	public static String getClassifierKey(EClassifier classifier) {
		return classifier.getName();
	}

	/**
	 * @return the name of an Ecore or UML named element, else null.
	 */
	public static String getName(EObject element) {
		if (element instanceof ENamedElement) {
			return ((ENamedElement) element).getName();
		}
		if (element instanceof NamedElement) {
			return ((NamedElement) element).getName();
		}
		return null;
	}

	/**
	 * @return the readable path of the element: the names of its named containers and its own,
	 *         joined by dots (for example "shop.order.Item"), or null for null.
	 */
	public static String getLabel(EObject element) {
		if (element == null) {
			return null;
		}
		return getQualifiedName(element, ".");
	}

	/**
	 * @return the names of the named containers and the element's own, outermost first, joined by
	 *         the separator.
	 */
	public static String getQualifiedName(EObject element, String separator) {
		StringBuffer buf = new StringBuffer();
		for (EObject e = element; e != null; e = e.eContainer()) {
			String name = getName(e);
			if (name == null) {
				continue;
			}
			if (buf.length() > 0) {
				buf.insert(0, separator);
			}
			buf.insert(0, name);
		}
		return buf.toString();
	}

	/**
	 * @return the element's EMF URI as text, which resolveEObject turns back into the element.
	 */
	public static String getQualifiedName(EObject element) {
		return EcoreUtil.getURI(element).toString();
	}

	/**
	 * @return the names of the element's named containers joined by dots (for example
	 *         "shop.order" for a class in package order of package shop), as DiagramResourceHelper
	 *         of the dialogs does.
	 */
	public static String getEObjectPath(EObject element) {
		EObject container = element.eContainer();
		if (container == null) {
			return "";
		}
		return getQualifiedName(container, ".");
	}

	/**
	 * @return the nearest package containing the element, or null.
	 */
	public static EPackage getParentPackage(EObject element) {
		for (EObject e = element.eContainer(); e != null; e = e.eContainer()) {
			if (e instanceof EPackage) {
				return (EPackage) e;
			}
		}
		return null;
	}

	/**
	 * @return the name a package is shown under: its readable path.
	 */
	public static String getAlias(ENamedElement pack) {
		return getLabel(pack);
	}

	/**
	 * @return the workspace file holding the resource, or null when the resource is null or not
	 *         in the workspace.
	 */
	public static IFile getFile(Resource resource) {
		if (resource == null) {
			return null;
		}
		URI uri = resource.getURI();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (uri.isPlatformResource()) {
			return root.getFile(new Path(uri.toPlatformString(true)));
		}
		if (uri.isFile()) {
			return root.getFileForLocation(new Path(uri.toFileString()));
		}
		return null;
	}

	/**
	 * @return the references the classifier declares itself; none unless it is an EClass.
	 */
	public static EReference[] getReferences(EClassifier classifier) {
		if (!(classifier instanceof EClass)) {
			return new EReference[0];
		}
		List references = ((EClass) classifier).getEReferences();
		return (EReference[]) references.toArray(new EReference[references.size()]);
	}

	/**
	 * @return the classifiers the class's operations use as return, parameter or exception types,
	 *         each once, without the class itself.
	 */
	public static EClassifier[] getDependencies(EClass eClass) {
		Set result = new LinkedHashSet();
		for (Iterator i = eClass.getEOperations().iterator(); i.hasNext();) {
			EOperation op = (EOperation) i.next();
			result.add(op.getEType());
			for (Iterator p = op.getEParameters().iterator(); p.hasNext();) {
				result.add(((EParameter) p.next()).getEType());
			}
			result.addAll(op.getEExceptions());
		}
		result.remove(null);
		result.remove(eClass);
		return (EClassifier[]) result.toArray(new EClassifier[result.size()]);
	}

	/**
	 * @return the classes of the class's resource set (or of its resource when it has no set) that
	 *         name it as a direct supertype.
	 */
	public static EClassifier[] getSubClasses(EClass eClass) {
		List result = new ArrayList();
		for (Iterator i = allContents(eClass); i.hasNext();) {
			Object o = i.next();
			if (o instanceof EClass && ((EClass) o).getESuperTypes().contains(eClass)) {
				result.add(o);
			}
		}
		return (EClassifier[]) result.toArray(new EClassifier[result.size()]);
	}

	/**
	 * @return whether parent is a direct supertype of the child; inherited supertypes are not
	 *         matched.
	 */
	public static boolean hasSuperType(EClass child, EClass parent) {
		return child.getESuperTypes().contains(parent);
	}

	/**
	 * @return the objects the class contains: features, operations, annotations and the like.
	 */
	public static EObject[] getOwnedObjects(EClass eClass) {
		List contents = eClass.eContents();
		return (EObject[]) contents.toArray(new EObject[contents.size()]);
	}

	/**
	 * @return the package's classifiers followed by its subpackages.
	 */
	public static EObject[] getContents(EPackage ePackage) {
		List result = new ArrayList(ePackage.getEClassifiers());
		result.addAll(ePackage.getESubpackages());
		return (EObject[]) result.toArray(new EObject[result.size()]);
	}

	/**
	 * The classifier a diagram shows for the given one: for a classifier standing for a Java type
	 * that Ecore defines (for example a data type for java.lang.String), Ecore's own classifier
	 * (EString); for any other, the classifier itself.
	 */
	public static EClassifier getUniqueClassifier(EClassifier classifier) {
		String instanceClassName = classifier.getInstanceClassName();
		if (instanceClassName != null) {
			for (Iterator i = EcorePackage.eINSTANCE.getEClassifiers().iterator(); i.hasNext();) {
				EClassifier ecoreClassifier = (EClassifier) i.next();
				if (instanceClassName.equals(ecoreClassifier.getInstanceClassName())) {
					return ecoreClassifier;
				}
			}
		}
		return classifier;
	}

	/**
	 * @return the first element of the model's resource set whose readable path is the name, or
	 *         null.
	 */
	public static EObject findElement(String name, GraphicalEditModel model) {
		for (Iterator i = allContents(model); i.hasNext();) {
			EObject o = (EObject) i.next();
			if (o instanceof ENamedElement && name.equals(getLabel(o))) {
				return o;
			}
		}
		return null;
	}

	/**
	 * @return the classifiers the model's diagram can pick: those of its resource set, then
	 *         Ecore's own.
	 */
	public static Object[] getSelectableElements(GraphicalEditModel model) {
		return getAvailableClassifiers(model);
	}

	/**
	 * @return Ecore's own classifiers, the ones every diagram can pick.
	 */
	public static Object[] getSelectableElements() {
		return EcorePackage.eINSTANCE.getEClassifiers().toArray();
	}

	/**
	 * @return the data types an attribute of the class can take: those of its resource set, then
	 *         Ecore's own.
	 */
	public static EDataType[] getDataTypes(EClass ownerClass) {
		List result = new ArrayList();
		for (Iterator i = classifiersAround(ownerClass).iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof EDataType) {
				result.add(o);
			}
		}
		return (EDataType[]) result.toArray(new EDataType[result.size()]);
	}

	/**
	 * @return the classifiers an operation of the class can use as types: those of its resource
	 *         set, then Ecore's own.
	 */
	public static EClassifier[] getAvailableClassifiers(EObject context) {
		List result = classifiersAround(context);
		return (EClassifier[]) result.toArray(new EClassifier[result.size()]);
	}

	/**
	 * Adds an element that no package holds to the top of the resource holding the element of the
	 * model's first schema child that has one, and marks that resource modified. Nothing is added
	 * when no such child exists.
	 */
	public static void addToResource(GraphicalEditModel model, EObject element) {
		for (Iterator i = model.getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			if (!(child instanceof SchemaEditModel)) {
				continue;
			}
			Object schemaElement = ((SchemaEditModel) child).getSourceObject();
			if (!(schemaElement instanceof EObject) || ((EObject) schemaElement).eResource() == null) {
				continue;
			}
			Resource resource = ((EObject) schemaElement).eResource();
			resource.getContents().add(element);
			resource.setModified(true);
			return;
		}
	}

	/**
	 * Adds the EClasses of every resource of the set to the given set; only packages are searched
	 * for them.
	 */
	public static void collectEClasses(ResourceSet resourceSet, Set classes) {
		for (Iterator r = resourceSet.getResources().iterator(); r.hasNext();) {
			TreeIterator contents = ((Resource) r.next()).getAllContents();
			while (contents.hasNext()) {
				Object o = contents.next();
				if (o instanceof EClass) {
					classes.add(o);
				} else if (!(o instanceof EPackage)) {
					contents.prune();
				}
			}
		}
	}

	private static List classifiersAround(EObject context) {
		Set result = new LinkedHashSet();
		for (Iterator i = allContents(context); i.hasNext();) {
			Object o = i.next();
			if (o instanceof EClassifier) {
				result.add(o);
			}
		}
		result.addAll(EcorePackage.eINSTANCE.getEClassifiers());
		return new ArrayList(result);
	}

	/**
	 * All contents of the context's resource set, or of its resource when it has no set; nothing
	 * when it is held by no resource.
	 */
	private static Iterator allContents(EObject context) {
		Resource resource = context.eResource();
		if (resource == null) {
			return new ArrayList().iterator();
		}
		ResourceSet resourceSet = resource.getResourceSet();
		TreeIterator contents = resourceSet != null ? resourceSet.getAllContents() : resource.getAllContents();
		List result = new ArrayList();
		while (contents.hasNext()) {
			Object o = contents.next();
			if (o instanceof EObject) {
				result.add(o);
			}
		}
		return result.iterator();
	}

	/**
	 * @return the attribute's bounds as "lower..upper", with * for an unbounded upper bound.
	 */
	public static String getCardinality(EAttribute attribute) {
		int upper = attribute.getUpperBound();
		return attribute.getLowerBound() + ".." + (upper == -1 ? "*" : String.valueOf(upper));
	}
}
