package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.emf.model.EMFModelHelper;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.diagram.DiagramElementCreator;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.PackageEditPart7;
import com.obvelin.uml.diagram.SchemaEditHost;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * Helper methods to work with EMF model data and to create diagram files.
 */
public class DiagramResourceHelper extends EMFModelHelper {


	/**
	 * Generates a class diagram file for the contents of a resource.
	 * @param modelType
	 * @param res
	 * @param project
	 * @param diagramFile
	 * @param options
	 * @param monitor
	 */
	public static IFile generateClassDiagram(EditContext modelType, Resource res, IProject project, IFile diagramFile, ClassDiagramOptions options, IProgressMonitor monitor) {
		List list = res.getContents();
		EPackage pack = null;
		// An empty resource leaves pack null, and the diagram gets no schema models. When the
		// first root is a package, the whole diagram is built from that package instead.
		if(list.size() > 0) {
			EObject first = (EObject) list.get(0);
			if(first instanceof EPackage) {
				return createClassDiagramFile(modelType, (EPackage) first, project, diagramFile, options, monitor);
			}
			EObject parent = first.eContainer();
			if(parent instanceof EPackage) {
				pack = (EPackage) parent;
			}
		}
		EditModelFactory2 factory = modelType.getEditModelFactory();
		EditModelFactory schemaFactory = modelType.getEditFactory();
		ClassDiagramEditModel diagram = factory.createClassDiagram(project, DiagramOptionsHelper.createClassDiagramOptions());
		// The builder is constructed while the diagram still holds the default options. The
		// caller's options replace them only afterwards.
		PackageEditPart7 builder = new PackageEditPart7(diagram, pack, project, modelType);
		
		diagram.setOptions(options);
		diagram.addElementTo(builder, null);

		// add a schema edit model for each top level entity
		Iterator iter = (new ArrayList(list)).iterator();
		while(iter.hasNext()) {
			EObject child = (EObject) iter.next();
			SchemaEditModel smodel = schemaFactory.createEditModel(project, child, diagram);
			if(smodel != null) {
				diagram.addChild(smodel);
			}
		}
		// update all diagram model elements
		ShowScope scope = ShowScope.getByValue(0);
		// create copy of collection so that we can modify it
		Collection children = new ArrayList(diagram.getChildren());
		Iterator childIter = children.iterator();
		while(childIter.hasNext()) {
			Object next = childIter.next();
			if(next instanceof ClassifierEditModel) {
				ClassifierEditModel classifierEditModel = (ClassifierEditModel) next;
				// Display and content are refreshed only when flagged, but layout is refreshed for
				// every classifier.
				if(classifierEditModel.needsDisplayRefresh()) {
					classifierEditModel.refreshDisplay((AddedModelsCollector) null, scope);
				}
				if(classifierEditModel.needsContentRefresh()) {
					classifierEditModel.refreshContent(null, scope);
				}
				classifierEditModel.refreshLayout(null, scope);
			}
		}
		diagram.setDescription2(modelType.getVersion());
		// The new diagram starts clean before it is attached to its resource and saved.
		diagram.setDirty(false);
		// Builds a workspace URI from the full path. For example, /p/d/x becomes
		// platform:/resource/p/d/x.
		URI diagramURI = URI.createURI("platform:/resource" + diagramFile.getFullPath());
		Resource diagramResource = Resource.Factory.Registry.INSTANCE.getFactory(diagramURI).createResource(diagramURI);
		diagramResource.getContents().add(diagram);
		try {
			((XMLResource) diagramResource).setEncoding(UMLPreferences.getEncoding());
			if(!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 22, false)) {
				options.setSaveOption(DiagramSaveOption.USER_SAVE);
				diagramResource.save(Collections.EMPTY_MAP);
			} else {
				// In this branch the returned file is a VirtualFile with the same parent and name,
				// not the file that was passed in.
				diagramFile = new VirtualFile(diagramFile.getParent(), diagramFile.getName());
				// When canCreateDiagram refuses, the diagram is saved locked and its save option
				// is marked UNLICENSED.
				if(!HiddenLicenseManager.canCreateDiagram(DiagramKind.instance, diagramFile.getProject())) {
					diagram.setLocked(true);
					options.setSaveOption(DiagramSaveOption.IN_MEMORY);
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// The diagram is serialized to memory first, then written with force true and
				// keepHistory false.
				diagramResource.save(out, Collections.EMPTY_MAP);
				diagramFile.setContents(new RewindableInputStream(out.toByteArray()), true, false, monitor);
			}
		} catch (Exception saveException) {
			// Save failures are only logged. The file is still returned, even though it may not
			// hold the diagram.
			Log.logException(saveException);
		}
		return diagramFile;
	}	

	/**
	 * Adds schemaObject to the resource of the first child SchemaEditModel that has an element,
	 * and marks that resource modified. All children must be GraphicalEditModels. If no schema
	 * model has an element, nothing is added.
	 */
	public static void addToSchemaResource(GraphicalEditModel model, EObject schemaObject) {
		Collection diagramModels = model.getChildren();
		for (Iterator iter = diagramModels.iterator(); iter.hasNext();) {
			GraphicalEditModel diagramModel = (GraphicalEditModel) iter.next();
			if (!(diagramModel instanceof SchemaEditModel)) {
				continue;
			}
			SchemaEditModel sm = (SchemaEditModel) diagramModel;
			EObject schemaElement = (EObject) sm.getSourceObject();
			if (schemaElement == null) {
				continue;
			}
			// The schema element must be contained in a resource.
			Resource schemaResource = schemaElement.eResource();
			schemaResource.getContents().add(schemaObject);
			schemaElement.eResource().setModified(true);
			break;
		}
	}

	/**
	 * Recursively loads every genmodel under resource, skipping the Java output folder so
	 * generated copies are not read. Folders whose members cannot be listed are skipped silently.
	 */
	public static void loadGenmodels(IResource resource, IPath outputLocation, ResourceSet rset) {
		if (resource.getType() == IResource.FILE) {
			String ext = resource.getFileExtension();
			if ("genmodel".equals(ext)) {
				Resource ecoreRes = rset.getResource(URI.createURI("platform:/resource" + resource.getFullPath()), true);
				rset.getResources().add(ecoreRes);
			}
		} else if (resource.getType() == IResource.PROJECT || resource.getType() == IResource.FOLDER) {
			IContainer container = (IContainer) resource;
			IPath fullpath = container.getFullPath();
			if (outputLocation != null && fullpath.equals(outputLocation)) {
				// skip over the output directory.
				return;
			}
			try {
				IResource[] members = container.members();
				for (int i = 0; i < members.length; i++) {
					IResource member = members[i];
					loadGenmodels(member, outputLocation, rset);
				}
			} catch (CoreException ce) {
				// skip
			}
		}
	}

	/**
	 * Same walk as loadGenmodels, but for .ecore files. Files without an extension are ignored.
	 */
	public static void loadEcoreResources(IResource resource, IPath outputLocation, ResourceSet rset) {
		if (resource.getType() == IResource.FILE) {
			String ext = resource.getFileExtension();
			if ((ext != null) && ext.equals("ecore")) {
				Resource ecoreRes = rset.getResource(URI.createURI("platform:/resource" + resource.getFullPath()), true);
				rset.getResources().add(ecoreRes);
			}
		} else if (resource.getType() == IResource.PROJECT || resource.getType() == IResource.FOLDER) {
			IContainer container = (IContainer) resource;
			IPath fullpath = container.getFullPath();
			if (outputLocation != null) {
				if (fullpath.equals(outputLocation)) {
					// skip over the output directory.
					return;
				}
			}
			try {
				IResource[] members = container.members();
				for (int i = 0; i < members.length; i++) {
					IResource member = members[i];
					loadEcoreResources(member, outputLocation, rset);
				}
			} catch (CoreException ce) {
				// skip
			}
		}
	}

	/**
	 * Creates and saves a class diagram file for a package.
	 * @param modelType
	 * @param pakage
	 * @param monitor
	 */
	public static IFile createClassDiagramFile(EditContext modelType, EPackage pakage, IProject project, IFile diagramFile, ClassDiagramOptions options, IProgressMonitor monitor) {
		ClassDiagramEditModel diagram = modelType.getEditModelFactory().createClassDiagram(project, options);
		PackageEditPart7 builder = new PackageEditPart7(diagram, pakage, project, modelType);
		diagram.setOptions(options);

		return saveDiagramFile(diagram, builder, modelType, diagramFile, options, monitor);
	}

	public static IFile createSequenceDiagramFile(EditContext modelType, EPackage pakage, IProject project, IFile file, SequenceDiagramOptions options, IProgressMonitor monitor) {
		SequenceDiagramEditModel diagram = modelType.getEditModelFactory().createSequenceDiagram(project, options);
		SchemaEditHost builder = new DiagramElementCreator(diagram, pakage, project, modelType);
		return saveDiagramFile(diagram, builder, modelType, file, options, monitor);
	}

	public static IFile createCollaborationDiagramFile(EditContext modelType, EPackage pakage, IProject project, IFile file, CollaborationDiagramOptions options, IProgressMonitor monitor) {
		CollaborationDiagramEditModel diagram = modelType.getEditModelFactory().createCollaborationDiagram(project, options);
		SchemaEditHost builder = new DiagramElementCreator(diagram, pakage, project, modelType);
		return saveDiagramFile(diagram, builder, modelType, file, options, monitor);
	}

	public static IFile createUseCaseDiagramFile(EditContext modelType, EPackage pakage, IProject project, IFile file, UseCaseDiagramOptions options, IProgressMonitor monitor) {
		UseCaseDiagramEditModel diagram = modelType.getEditModelFactory().createUseCaseDiagram(project, options);
		SchemaEditHost builder = new DiagramElementCreator(diagram, pakage, project, modelType);
		return saveDiagramFile(diagram, builder, modelType, file, options, monitor);
	}

	public static IFile createComponentDiagramFile(EditContext modelType, EPackage pakage, IProject project, IFile file, ComponentDiagramOptions options, IProgressMonitor monitor) {
		ComponentDiagramEditModel diagram = modelType.getEditModelFactory().createComponentDiagram(project, options);
		SchemaEditHost builder = new DiagramElementCreator(diagram, pakage, project, modelType);
		return saveDiagramFile(diagram, builder, modelType, file, options, monitor);
	}

	public static IFile createDeploymentDiagramFile(EditContext modelType, EPackage pakage, IProject project, IFile file, DeploymentDiagramOptions options, IProgressMonitor monitor) {
		DeploymentDiagramEditModel diagram = modelType.getEditModelFactory().createDeploymentDiagram(project, options);
		SchemaEditHost builder = new DiagramElementCreator(diagram, pakage, project, modelType);
		return saveDiagramFile(diagram, builder, modelType, file, options, monitor);
	}

	public static IFile createObjectDiagramFile(EditContext modelType, EPackage pakage, IProject project, IFile file, ObjectDiagramOptions options, IProgressMonitor monitor) {
		ObjectDiagramEditModel diagram = modelType.getEditModelFactory().createObjectDiagram(project, options);
		SchemaEditHost builder = new DiagramElementCreator(diagram, pakage, project, modelType);
		return saveDiagramFile(diagram, builder, modelType, file, options, monitor);
	}

	public static IFile createActivityDiagramFile(EditContext modelType, EPackage pakage, IProject project, IFile file, ActivityDiagramOptions options, IProgressMonitor monitor) {
		ActivityDiagramEditModel diagram = modelType.getEditModelFactory().createActivityDiagram(project, options);
		SchemaEditHost builder = new DiagramElementCreator(diagram, pakage, project, modelType);
		return saveDiagramFile(diagram, builder, modelType, file, options, monitor);
	}

	/**
	 * Shared save path for all diagram kinds. It behaves like the save step of
	 * generateClassDiagram: a direct save goes through the resource, otherwise the content goes to
	 * a VirtualFile, and failures are logged, not thrown.
	 */
	public static IFile saveDiagramFile(DiagramEditModel diagram, SchemaEditHost builder, EditContext modelType, IFile diagramFile, DiagramOptions options, IProgressMonitor monitor) {
		diagram.addElementTo(builder, null);
		diagram.setDescription2(modelType.getVersion());
		diagram.setDirty(false);
		URI diagramURI = URI.createURI("platform:/resource" + diagramFile.getFullPath());
		Resource diagramResource = Resource.Factory.Registry.INSTANCE.getFactory(diagramURI).createResource(diagramURI);
		diagramResource.getContents().add(diagram);
		try {
			((XMLResource) diagramResource).setEncoding(UMLPreferences.getEncoding());
			if(!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 22, false)) {
				options.setSaveOption(DiagramSaveOption.USER_SAVE);
				diagramResource.save(Collections.EMPTY_MAP);
			} else {
				diagramFile = new VirtualFile(diagramFile.getParent(), diagramFile.getName());
				if(!HiddenLicenseManager.canCreateDiagram(DiagramKind.instance, diagramFile.getProject())) {
					diagram.setLocked(true);
					options.setSaveOption(DiagramSaveOption.IN_MEMORY);
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				diagramResource.save(out, Collections.EMPTY_MAP);
				diagramFile.setContents(new RewindableInputStream(out.toByteArray()), true, false, monitor);
			}
		} catch (Exception saveException) {
			Log.logException(saveException);
		}
		return diagramFile;

	}

	/**
	 * find classifiers that reference this class
	 */
	public static EClassifier[] findReferencingClassifiers(EClass classctxt) {
		// The class must be an EClassImpl. A class without a resource has no usages, and an empty
		// array is returned.
		EClassImpl demoClass = (EClassImpl) classctxt;
		if (demoClass.eResource() == null) {
			return new EClassifier[0];
		}
		Collection references = new SuperTypeUsageFinder(demoClass.eResource().getResourceSet(), demoClass).findUsage(demoClass);
		Vector result = new Vector();
		for (Iterator allRefs = references.iterator(); allRefs.hasNext();) {
			EStructuralFeature.Setting nextRef = (EStructuralFeature.Setting) allRefs.next();
			// Stores the object holding each usage. Every such owner must be an EClassifier, or
			// copyInto throws ArrayStoreException. One owner with several usages appears several
			// times.
			result.addElement(nextRef.getEObject());
		}
		EClassifier[] referencingClasses = new EClassifier[result.size()];
		result.copyInto(referencingClasses);
		return referencingClasses;
	}

	/**
	 * get qualified name of element
	 *
	 * @param classifier
	 */
	public static String getQualifiedName(ENamedElement classifier) {
		return getQualifiedNameWithSeparator(classifier, "::");
	}

	/**
	 * get qualified name of element, joined with the given separator
	 *
	 * @param eObject
	 */
	public static String getQualifiedNameWithSeparator(ENamedElement eObject, String separator) {
		// Builds the name outermost first; containers without a name are skipped, and the walk
		// continues past them. For example, package p, class C and attribute a give p::C::a. A
		// null name is appended as "null".
		Stack path = new Stack();
		EObject currentValue = eObject;
		while (currentValue != null) {
			if (currentValue instanceof ENamedElement) {
				path.push(currentValue);
			}
			currentValue = currentValue.eContainer();
		}
		StringBuffer name = new StringBuffer();
		while (!path.isEmpty()) {
			name.append(((ENamedElement) path.pop()).getName());
			if (!path.isEmpty()) {
				name.append(separator);
			}
		}

		return name.toString();
	}

	/**
	 * get the dotted name path of the containers of an element
	 *
	 * @param eObject
	 */
	public static String getContainerPath(EObject eObject) {
		Stack path = new Stack();

		EObject parent = eObject.eContainer();
		while (parent != null) {
			if (parent instanceof ENamedElement) {
				path.push(parent);
			}
			parent = parent.eContainer();
		}
		StringBuffer name = new StringBuffer();
		while (!path.isEmpty()) {
			name.append(((ENamedElement) path.pop()).getName());
			if (!path.isEmpty()) {
				name.append(".");
			}
		}

		return name.toString();
	}

	/**
	 * get the nearest package containing the element
	 *
	 * @param eObject
	 */
	public static EPackage getContainingPackage(EObject eObject) {
		Stack path = new Stack();
		EPackage containingPackage = null;
		// The search starts at the container, so for a package this returns its parent package. It
		// returns null when no package encloses the element.
		EObject currentValue = eObject.eContainer();
		while (currentValue != null) {
			if (currentValue instanceof EPackage) {
				containingPackage = (EPackage) currentValue;
				break;
			}
			currentValue = currentValue.eContainer();
		}

		return containingPackage;
	}

	/**
	 * get the outermost classifier for nesting
	 *
	 * @param eClassifier
	 */
	public static EClassifier getOutermostClassifier(EClassifier eClassifier) {
		// Climbs only while the container is a classifier. A classifier that is not nested is
		// returned as it is.
		EObject currentValue = eClassifier;
		while (true) {
			EObject parent = currentValue.eContainer();
			if (!(parent instanceof EClassifier)) {
				break;
			}
			currentValue = parent;
		}
		return (EClassifier) currentValue;
	}

	/**
	 * get the references directly contained in a classifier
	 *
	 * @param eclassifier
	 */
	public static EReference[] getReferences(EClassifier eclassifier) {
		Vector result = new Vector();
		List refList = eclassifier.eContents();
		for (Iterator allRefs = refList.iterator(); allRefs.hasNext();) {
			Object nextRef = allRefs.next();
			if (nextRef instanceof EReference) {
				result.addElement(nextRef);
			}
		}
		EReference[] references = new EReference[result.size()];
		result.copyInto(references);
		return references;
	}

	/**
	 * collect all EClasses available to an EObject.
	 *
	 * @param eObject
	 */
	public static EClass[] collectEClassesFor(EObject eObject) {
		// The set removes duplicates between the resource's classes and those of the Ecore
		// package. The order of the array is unspecified.
		HashSet classesAsSet = new HashSet();
		HashSet visitedResources = new HashSet();
		if (eObject != null) {
			Resource r = eObject.eResource();
			collectEClassesFromResource(r, visitedResources, classesAsSet);
		}
		collectAllEClasses(classesAsSet);
		EClass[] classes = new EClass[classesAsSet.size()];
		classesAsSet.toArray(classes);
		return classes;
	}

	/**
	 * collect all EClasses of the Ecore package. the array might be empty but not <code>null</code>.
	 */
	public static EClass[] collectAllEClasses() {
		HashSet classesAsSet = new HashSet();
		collectAllEClasses(classesAsSet);
		EClass[] classes = new EClass[classesAsSet.size()];
		classesAsSet.toArray(classes);
		return classes;
	}

	/**
	 * Depth first check that records every class it passes through in zoom, including the bound
	 * classes. It returns true as soon as superTypeOfExclusive is reached on some path, and it
	 * stops descending at superTypeOfSupertypeExclusive. There is no visited set, so zoom can hold
	 * a class more than once when several paths reach it.
	 */
	protected static boolean isSuperTypeWithin(EClass nextEClass, EClass superTypeOfExclusive, EClass superTypeOfSupertypeExclusive, ArrayList zoom) {
		zoom.add(nextEClass);
		if (nextEClass == superTypeOfExclusive)
			return true;
		if (nextEClass == superTypeOfSupertypeExclusive)
			return false;
		EList superTypes = nextEClass.getESuperTypes();
		for (Iterator it = superTypes.iterator(); it.hasNext();) {
			EClass next = (EClass) it.next();
			if (isSuperTypeWithin(next, superTypeOfExclusive, superTypeOfSupertypeExclusive, zoom))
				return true;
		}
		return false;
	}

	/**
	 * Walks the supertype graph breadth first and returns the supertypes level by level, nearest
	 * first. The two bound types are added to the result when they are reached, but their own
	 * supertypes are never expanded. For example, with C extends B extends A and A as
	 * superTypeOfExclusive, the result is [B, A]. The visited set keeps each type to one entry, so
	 * diamonds add nothing twice and a cyclic hierarchy still ends.
	 */
	public static Collection collectSuperTypes(EClass subType, EClass superTypeOfExclusive, EClass superTypeOfSupertypeExclusive) {
		if (subType == superTypeOfExclusive)
			return java.util.Collections.EMPTY_LIST;
		HashSet visitedTypes = new HashSet();
		ArrayList result = new ArrayList();
		ArrayList campedSupertypes = new ArrayList();
		ArrayList nextWave = new ArrayList();
		nextWave.add(subType);
		visitedTypes.add(subType);
		while (!nextWave.isEmpty()) {
			// collect the unvisited supertypes of the current wave
			for (Iterator iter = nextWave.iterator(); iter.hasNext();) {
				EClass nextEClass = (EClass) iter.next();
				if (nextEClass == superTypeOfExclusive || nextEClass == superTypeOfSupertypeExclusive)
					continue;
				for (Iterator it = nextEClass.getESuperTypes().iterator(); it.hasNext();) {
					EClass next = (EClass) it.next();
					// if not visited, add to camped supertypes
					if (!visitedTypes.contains(next)) {
						campedSupertypes.add(next);
						visitedTypes.add(next);
					}
				}
			}

			// swap the visited list with the camped list and clear the swapped
			ArrayList swap = nextWave;
			nextWave = campedSupertypes;
			campedSupertypes = swap;
			campedSupertypes.clear();

			// Each wave is appended only after it is fully collected, which keeps the result
			// ordered by distance from subType.
			result.addAll(nextWave);

		}
		return result;

	}

	/**
	 * get list of EPackages that are components of a particular project
	 *
	 * @param project
	 */
	public static EPackage[] getEPackages(IProject project) {
		// When the output location cannot be read, the whole project is scanned, including the
		// output folder.
		ResourceSet rset = createResourceSet();
		IPath outputLocation = null;
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null) {
			try {
				outputLocation = javaProject.getOutputLocation();
			} catch (CoreException ce) {
			}
		}
		loadEcoreResources(project, outputLocation, rset);
		Vector ratom = new Vector();
		Object[] resources = rset.getResources().toArray();
		for (int i = 0; i < resources.length; i++) {
			// Only root-level packages of each resource are taken. Nested subpackages are not in
			// the result.
			ratom.addAll(EcoreUtil.getObjectsByType(((Resource) resources[i]).getContents(), EcorePackage.eINSTANCE.getEPackage()));
		}
		EPackage[] packages = new EPackage[ratom.size()];
		ratom.copyInto(packages);
		return packages;
	}

	/**
	 * collect all EDataTypes available to an EObject.
	 *
	 * @param eObject
	 */
	public static EDataType[] getEDataTypes(EObject eObject) {
		HashSet dataTypes = new HashSet();
		if (eObject != null) {
			collectEDataTypes(eObject.eResource(), dataTypes);
			collectEEnums(eObject.eResource(), dataTypes);
		}
		// collect all available data types.
		collectAllEDataTypes(dataTypes);
		EDataType[] eDataTypes = new EDataType[dataTypes.size()];
		dataTypes.toArray(eDataTypes);
		return eDataTypes;
	}

	/**
	 * collect all EDataTypes of the Ecore package. the array might be empty but not <code>null</code>.
	 */
	public static EDataType[] getAllEDataTypes() {
		HashSet dataTypes = new HashSet();
		collectAllEDataTypes(dataTypes);
		EDataType[] eClasses = new EDataType[dataTypes.size()];
		dataTypes.toArray(eClasses);
		return eClasses;
	}

	/**
	 * collect all EClassifiers available to an EObject.
	 *
	 * @param eObject
	 */
	public static EClassifier[] getEClassifiers(EObject eObject) {
		HashSet classifiers = new HashSet();
		if (eObject != null) {
			collectClassifiers(eObject.eResource(), classifiers);
		}
		collectAllClassifiers(classifiers);
		EClassifier[] eClassifiers = new EClassifier[classifiers.size()];
		classifiers.toArray(eClassifiers);
		return eClassifiers;
	}

	/**
	 * collect all EClassifiers of the Ecore package. the array might be empty but not <code>null</code>.
	 */
	public static EClassifier[] getAllEClassifiers() {
		HashSet classifiers = new HashSet();
		collectAllClassifiers(classifiers);
		EClassifier[] eClassifiers = new EClassifier[classifiers.size()];
		classifiers.toArray(eClassifiers);
		return eClassifiers;
	}

	/**
	 * collect the EClasses available to an EObject. the array might be empty but not <code>null</code>.
	 *
	 * @param eObject
	 */
	public static EClass[] getEClasses(EObject eObject) {
		HashSet classesAsSet = new HashSet();
		HashSet visitedResources = new HashSet();
		if (eObject != null) {
			Resource r = eObject.eResource();
			collectEClassesFromResource(r, visitedResources, classesAsSet);
		}
		EClass[] classes = new EClass[classesAsSet.size()];
		classesAsSet.toArray(classes);
		return classes;
	}

	/**
	 * collect all classifiers available to a resource.
	 *
	 * @param resCtxt
	 * @param classes
	 */
	public static void collectClassifiers(Resource resCtxt, HashSet classes) {
		// Scans the element's own resource set first, then the project search path. Sharing
		// visitedResources by URI means a resource present in both sets is read once, from the
		// element's set.
		if (resCtxt == null)
			return;
		// get a list of visited resources
		HashSet visitedResources = new HashSet();

		ResourceSet rres = resCtxt.getResourceSet();
		// first from the resource set
		collectClassifiersFromSet(rres, visitedResources, classes);

		ResourceSet pres = getProjectResourceSet(resCtxt, rres);
		// augment with project based search path
		collectClassifiersFromSet(pres, visitedResources, classes);
	}

	/**
	 * Descends only through packages. Classifiers are collected, and everything else is pruned.
	 */
	public static void collectClassifiersFromSet(ResourceSet resSet, HashSet visitedResources, HashSet classifiers) {
		Iterator iter = resSet.getResources().iterator();
		while (iter.hasNext()) {
			Resource res = (Resource) iter.next();
			URI uri = res.getURI();
			if (!visitedResources.contains(uri)) {
				TreeIterator iter2 = res.getAllContents();
				while (iter2.hasNext()) {
					Object obj = iter2.next();
					if (obj instanceof EClassifier) {
						classifiers.add(obj);
					} else if ((obj instanceof EPackage) || (obj instanceof Resource)) {
						// keep going
					} else {
						// nothing under these objects can declare a data type
						iter2.prune();
					}
				}
				visitedResources.add(uri);
			}
		}
	}

	/**
	 * collect all classifiers of the Ecore package.
	 *
	 * @param dataTypes
	 */
	public static void collectAllClassifiers(HashSet dataTypes) {
		TreeIterator iter = EcorePackage.eINSTANCE.eAllContents();
		while (iter.hasNext()) {
			Object nObj = iter.next();
			if (nObj instanceof EClassifier) {
				dataTypes.add(nObj);
			} else if ((nObj instanceof EPackage) || (nObj instanceof Resource)) {
				// don't prune
			} else {
				iter.prune();
			}
		}
	}

	/**
	 * collect all EClasses available to a resource.
	 *
	 * @param resCtxt
	 * @param visitedResources
	 * @param results
	 */
	public static void collectEClassesFromResource(Resource resCtxt, HashSet visitedResources, HashSet results) {
		if (resCtxt == null)
			return;
		ResourceSet rres = resCtxt.getResourceSet();
		// first from the resource set
		collectEClassesFromSet(rres, visitedResources, results);

		ResourceSet pres = getProjectResourceSet(resCtxt, rres);
		// augment with project based search path
		collectEClassesFromSet(pres, visitedResources, results);
	}

	/**
	 * @param resCtxt
	 * @param rres
	 */
	public static ResourceSet getProjectResourceSet(Resource resCtxt, ResourceSet rres) {
		new HashSet();
		// find project for this resource
		IResource iResource = findWorkspaceResource(resCtxt);
		// create a new resource set from the ecore definitions of the project
		// and its referenced projects
		ResourceSet pres = createResourceSet();
		if (iResource != null) {
			loadReferencedEcore(iResource.getProject(), rres, pres);
		}
		return pres;
	}

	/**
	 * Loads the .ecore files of the project and, recursively, of its referenced projects,
	 * excluding any URI already in rset. The output folder of each Java project is skipped.
	 */
	private static void loadReferencedEcore(IProject project, ResourceSet rset, ResourceSet ecores) {
		loadReferencedEcore(project, rset, ecores, new HashSet());
	}

	private static void loadReferencedEcore(IProject project, ResourceSet rset, ResourceSet ecores, HashSet visitedProjects) {
		if (!visitedProjects.add(project))
			return;
		HashSet originalUris = new HashSet();
		IPath outputLocation = null;
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				outputLocation = javaProject.getOutputLocation();
			}
		} catch (JavaModelException jme) {
		}

		// remember URIs
		Iterator iter = rset.getResources().iterator();
		while (iter.hasNext()) {
			Resource r = (Resource) iter.next();
			originalUris.add(r.getURI().toString());
		}

		// Exclusion compares exact URI strings, so a resource in rset loaded under another URI
		// form is loaded again here.
		loadEcoreResourcesExcluding(project, outputLocation, originalUris, ecores);

		// now, go through referenced projects and load, assume exclusion for
		// duplicate
		try {
			IProject[] referencedProjects = project.getReferencedProjects();
			for (int i = 0; i < referencedProjects.length; i++) {
				IProject referencedProject = referencedProjects[i];
				// A project reached twice is loaded only once.
				loadReferencedEcore(referencedProject, rset, ecores, visitedProjects);
			}
		} catch (CoreException ce) {
			Log.logException(ce);
		}
	}

	private static void loadEcoreResourcesExcluding(IResource resource, IPath outputLocation, HashSet originalUris, ResourceSet rset) {
		if (outputLocation != null && resource.getFullPath().equals(outputLocation))
			return;
		if (resource.getType() == IResource.FILE) {
			String ext = resource.getFileExtension();
			if ((ext != null) && ext.equals("ecore")) {
				String path = "platform:/resource" + resource.getFullPath();
				if (!originalUris.contains(path)) {
					Resource ecoreRes = rset.getResource(URI.createURI(path), true);
					rset.getResources().add(ecoreRes);
				}
			}
		} else if (resource.getType() == IResource.PROJECT || resource.getType() == IResource.FOLDER) {
			IContainer container = (IContainer) resource;
			try {
				IResource[] members = container.members();
				for (int i = 0; i < members.length; i++) {
					IResource member = members[i];
					loadEcoreResourcesExcluding(member, outputLocation, originalUris, rset);
				}
			} catch (CoreException ce) {
				// skip
			}
		}
	}

	/**
	 * Tries to find the workspace resource corresponding to <code>resCtxt</code>.
	 * <p>
	 * Looks for a <code>/resource</code> or <code>/plugin</code> prefix in the path of the
	 * resource URI. Otherwise the second path segment is looked up in the workspace root,
	 * and a file open in a diagram editor at the same location is preferred.
	 * <p>
	 * Returns <code>null</code> if nothing is found.
	 *
	 * @param resCtxt
	 */
	public static IResource findWorkspaceResource(Resource resCtxt) {
		// Resolution order: a /resource or /plugin prefix is stripped and looked up directly. For
		// example, platform:/resource/p/m/a.ecore gives /p/m/a.ecore.
		URI otherUri = resCtxt.getURI();
		IPath iPath = new Path(otherUri.path());
		String urlPath = otherUri.path();
		String workspacePath = null;
		// look for platform resource first
		if (urlPath.startsWith("/resource")) {
			workspacePath = urlPath.substring("/resource".length());
		} else if (urlPath.startsWith("/plugin")) {
			workspacePath = urlPath.substring("/plugin".length());
		}
		// got workspace path name
		IWorkspaceRoot rootRes = UMLPlugin.getWorkspace().getRoot();

		IResource result = workspacePath != null ? rootRes.findMember(workspacePath) : null;
		if (result == null) {
			// maybe its not the resource but a URI path relative to the workspace		      
			String firstSegment = iPath.segment(1);
			if (firstSegment == null) {
				return null;
			}
			result = rootRes.findMember(firstSegment);
			if (result == null) {
				return null;
			}
			String locStr = result.getLocation().append(iPath.removeFirstSegments(2)).toString();

			// Every open diagram editor must have a file editor input, or the cast fails. When no
			// editor matches, the member found by the second segment is returned.
			Collection editors = EclipseUtils.getEditorParts(AbstractDiagramEditor.class);
			Iterator iter = editors.iterator();
			while (iter.hasNext()) {
				AbstractDiagramEditor nextEditor = (AbstractDiagramEditor) iter.next();
				IEditorInput editorInput = nextEditor.getEditorInput();
				IFile resFile = ((IFileEditorInput) editorInput).getFile();
				if (locStr.equals(resFile.getLocation().toString())) {
					result = resFile;
					break;
				}

			}
		}
		return result;
	}

	/**
	 * collect all EClasses of a resource set.
	 *
	 * @param rres
	 * @param visitedResources
	 * @param classes
	 */
	protected static void collectEClassesFromSet(ResourceSet rres, HashSet visitedResources, HashSet classes) {
		Iterator iter = rres.getResources().iterator();
		while (iter.hasNext()) {
			Resource res = (Resource) iter.next();
			URI uri = res.getURI();
			if (!visitedResources.contains(uri)) {
				TreeIterator iter2 = res.getAllContents();
				while (iter2.hasNext()) {
					Object obj = iter2.next();
					if (obj instanceof EClass) {
						classes.add(obj);
					} else if ((obj instanceof EPackage) || (obj instanceof Resource)) {
						// keep going
					} else {
						// nothing under these objects can declare a data type
						iter2.prune();
					}
				}
				visitedResources.add(uri);
			}
		}
	}

	/**
	 * collect all EClasses of a resource set.
	 *
	 * @param rset
	 * @param dataTypes
	 */
	public static void collectEClasses(ResourceSet rset, HashSet dataTypes) {
		HashSet visitedResources = new HashSet();
		collectEClassesFromSet(rset, visitedResources, dataTypes);
	}

	/**
	 * collect all EClasses of the Ecore package.
	 *
	 * @param dataTypes
	 */
	public static void collectAllEClasses(HashSet dataTypes) {
		TreeIterator iter = EcorePackage.eINSTANCE.eAllContents();
		while (iter.hasNext()) {
			Object nObj = iter.next();
			if (nObj instanceof EClass) {
				dataTypes.add(nObj);
			} else if ((nObj instanceof EPackage) || (nObj instanceof Resource)) {
				// don't prune
			} else {
				iter.prune();
			}
		}
	}

	/**
	 * collect all EPackages available to an EObject.
	 *
	 * @param eObject
	 */
	public static EPackage[] getReferencedPackagesOf(EObject eObject) {
		HashSet packages = new HashSet();
		if (eObject != null) {
			collectEPackages(eObject.eResource(), packages);
		}
		EPackage[] ePackages = new EPackage[packages.size()];
		packages.toArray(ePackages);
		return ePackages;
	}

	/**
	 * collect all EPackages available to a resource.
	 *
	 * @param resCtxt
	 * @param packages
	 */
	public static void collectEPackages(Resource resCtxt, HashSet packages) {
		if (resCtxt == null)
			return;
		// get a list of visited resources
		HashSet visitedResources = new HashSet();
		ResourceSet rres = resCtxt.getResourceSet();
		// first from the resource set
		collectEPackagesFromSet(rres, visitedResources, packages);
		// then augment with project based search path
		ResourceSet pres = getProjectResourceSet(resCtxt, rres);
		collectEPackagesFromSet(pres, visitedResources, packages);
	}

	/**
	 * collect all EPackages of a resource set.
	 *
	 * @param rres
	 * @param packages
	 */
	public static void collectEPackagesFromSet(ResourceSet rres, HashSet visitedResources, HashSet packages) {
		Iterator iter = rres.getResources().iterator();
		while (iter.hasNext()) {
			Resource res = (Resource) iter.next();
			URI uri = res.getURI();
			if (!visitedResources.contains(uri)) {
				TreeIterator iter2 = res.getAllContents();
				while (iter2.hasNext()) {
					Object obj = iter2.next();
					if (obj instanceof EPackage) {
						packages.add(obj);
					} else if ((obj instanceof EPackage) || (obj instanceof Resource)) {
						// keep going
					} else {
						// nothing under these objects can declare a data type
						iter2.prune();
					}
				}
				visitedResources.add(uri);
			}
		}
	}

	/**
	 * collect the EEnums available to an EObject.
	 *
	 * @param eObject
	 */
	public static EEnum[] getEEnums(EObject eObject) {
		HashSet enumEnums = new HashSet();
		if (eObject != null) {
			collectEEnums(eObject.eResource(), enumEnums);
		}
		EEnum[] enums = new EEnum[enumEnums.size()];
		enumEnums.toArray(enums);
		return enums;
	}

	/**
	 * collect all EEnums available to an EObject, including those of the Ecore package. the array might be empty but not <code>null</code>.
	 *
	 * @param eObject
	 */
	public static EEnum[] getAllEEnumsFor(EObject eObject) {
		HashSet enumEnums = new HashSet();
		if (eObject != null) {
			collectEEnums(eObject.eResource(), enumEnums);
		}
		collectAllEEnums(enumEnums);
		EEnum[] enums = new EEnum[enumEnums.size()];
		enumEnums.toArray(enums);
		return enums;
	}

	/**
	 * collect all EEnums of the Ecore package. the array might be empty but not <code>null</code>.
	 */
	public static EEnum[] getAllEEnums() {
		HashSet enumEnums = new HashSet();
		collectAllEEnums(enumEnums);
		EEnum[] enums = new EEnum[enumEnums.size()];
		enumEnums.toArray(enums);
		return enums;
	}

	/**
	 * collect all EEnums of the Ecore package.
	 *
	 * @param eenums
	 */
	public static void collectAllEEnums(HashSet eenums) {
		TreeIterator iter = EcorePackage.eINSTANCE.eAllContents();
		while (iter.hasNext()) {
			Object nObj = iter.next();
			if (nObj instanceof EEnum) {
				eenums.add(nObj);
			} else if ((nObj instanceof EPackage) || (nObj instanceof Resource)) {
				// don't prune
			} else {
				iter.prune();
			}
		}
	}

	/**
	 * collect all EEnums available to a resource.
	 *
	 * @param resCtxt
	 * @param results
	 */
	public static void collectEEnums(Resource resCtxt, HashSet results) {
		if (resCtxt == null)
			return;
		// get a list of visited resources
		HashSet visitedResources = new HashSet();
		ResourceSet rres = resCtxt.getResourceSet();
		// first from the resource set
		collectEEnumsFromSet(rres, visitedResources, results);
		// augment with project based search path
		ResourceSet pres = getProjectResourceSet(resCtxt, rres);
		collectEEnumsFromSet(pres, visitedResources, results);
	}

	/**
	 * collect all EEnums of a resource set.
	 *
	 * @param rres
	 * @param visitedResources
	 * @param results
	 */
	public static void collectEEnumsFromSet(ResourceSet rres, HashSet visitedResources, HashSet results) {
		Iterator iter = rres.getResources().iterator();
		while (iter.hasNext()) {
			Resource res = (Resource) iter.next();
			URI uri = res.getURI();
			if (!visitedResources.contains(uri)) {
				TreeIterator iter2 = res.getAllContents();
				while (iter2.hasNext()) {
					Object obj = iter2.next();
					if (obj instanceof EEnum) {
						results.add(obj);
					} else if ((obj instanceof EPackage) || (obj instanceof Resource)) {
						// keep going
					} else {
						// nothing under these objects can declare a data type
						iter2.prune();
					}
				}
				visitedResources.add(uri);
			}
		}
	}

	/**
	 * collect all data types available to an EObject.
	 *
	 * @param eObject
	 */
	public static EDataType[] getEDataTypesOf(EObject eObject) {
		HashSet dataTypes = new HashSet();
		if (eObject != null) {
			collectEDataTypes(eObject.eResource(), dataTypes);
		}
		EDataType[] eDataTypes = new EDataType[dataTypes.size()];
		dataTypes.toArray(eDataTypes);
		return eDataTypes;
	}

	/**
	 * collect all data types of the Ecore package.
	 *
	 * @param dataTypes
	 */
	public static void collectAllEDataTypes(HashSet dataTypes) {
		TreeIterator iter = EcorePackage.eINSTANCE.eAllContents();
		while (iter.hasNext()) {
			Object nObj = iter.next();
			// EEnum is a subtype of EDataType, so the second test adds nothing further.
			if (nObj instanceof EDataType || nObj instanceof EEnum) {
				dataTypes.add(nObj);
			} else if ((nObj instanceof EPackage) || (nObj instanceof Resource)) {
				// don't prune
			} else {
				iter.prune();
			}
		}
	}

	/**
	 * collect all data types available to a resource.
	 *
	 * @param resCtxt
	 * @param results
	 */
	public static void collectEDataTypes(Resource resCtxt, HashSet results) {
		if (resCtxt == null)
			return;
		// get a list of visited resources
		HashSet visitedResources = new HashSet();
		ResourceSet rres = resCtxt.getResourceSet();
		// first from the resource set
		collectEDataTypesFromSet(rres, visitedResources, results);
		// augment with project based search path
		ResourceSet pres = getProjectResourceSet(resCtxt, rres);
		collectEDataTypesFromSet(pres, visitedResources, results);
	}

	/**
	 * collect the plain EDataTypes (not subclasses) of a resource set.
	 *
	 * @param rres
	 * @param visitedResources
	 * @param results
	 */
	public static void collectEDataTypesFromSet(ResourceSet rres, HashSet visitedResources, HashSet results) {
		// Matches the exact EDataType class only, so EEnum and other subclasses are left out.
		// Enums are gathered separately by collectEEnums.
		if (rres == null || rres.getResources() == null) {
			return;
		}
		Iterator iter = rres.getResources().iterator();
		while (iter.hasNext()) {
			Resource res = (Resource) iter.next();
			URI uri = res.getURI();
			if (!visitedResources.contains(uri)) {
				TreeIterator iter2 = res.getAllContents();
				while (iter2.hasNext()) {
					EObject obj = (EObject) iter2.next();
					// Every content object is cast to EObject before it is tested.
					if (obj.eClass() == EcorePackage.eINSTANCE.getEDataType()) {
						results.add(obj);
					} else if ((obj instanceof EPackage) || (obj instanceof Resource)) {
						// keep going
					} else {
						// nothing under these objects can declare a data type
						iter2.prune();
					}
				}
				visitedResources.add(uri);
			}
		}
	}

	/**
	 * Finds the resources of the element's resource set that hold the named diagram showing the compared element.
	 *
	 * @param element
	 * @param diagramName
	 * @param elementCompared
	 */
	public static Resource[] findResourcesWithDiagram(EObject element, String diagramName, Object elementCompared) {
		// element must belong to a resource that is inside a resource set.
		ResourceSet rset = element.eResource().getResourceSet();
		Vector resultSet = new Vector();
		Iterator iter = rset.getResources().iterator();
		while (iter.hasNext()) {
			Resource res = (Resource) iter.next();
			if (matchesDiagram(res, diagramName, elementCompared)) {
				resultSet.add(res);
			}
		}
		Resource[] result = new Resource[resultSet.size()];
		resultSet.copyInto(result);
		return result;
	}

	/**
	 * @param res
	 * @param diagramName
	 * @param elementCompared
	 */
	private static boolean matchesDiagram(Resource res, String diagramName, Object elementCompared) {
		// A resource matches only when its first root is a DiagramEditModel with the given name.
		// It must also be followed, before any non-graphical root, by a SchemaEditModel whose
		// element equals elementCompared.
		if (res.getContents().size() == 0)
			return false;
		Iterator iter = res.getContents().iterator();
		Object next = iter.next();
		// the first element needs to be a DiagramEditModel with the name.
		if (!(next instanceof DiagramEditModel)) {
			return false;
		}
		DiagramEditModel dm = (DiagramEditModel) next;
		// The diagram must have a non-null name.
		if (!dm.getDiagramName().equals(diagramName)) {
			return false;
		}

		// the following ones need a SchemaEditModel that has this element.
		while (iter.hasNext()) {
			next = iter.next();
			// every following element needs to be a GraphicalEditModel.
			if (!(next instanceof GraphicalEditModel)) {
				return false;
			}
			if (next instanceof SchemaEditModel) {
				SchemaEditModel sm = (SchemaEditModel) next;
				// Each schema model checked here must have a non-null element.
				if (sm.getSourceObject().equals(elementCompared)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Describe EAttribute in human readable form.
	 *
	 * @param attr
	 */
	public static String describeAttribute(EAttribute attr) {
		return attr.getName() + ": " + attr.getEAttributeType().getName();
	}

	/**
	 * get the packages of the classifiers referenced by the classes of a particular EPackage
	 *
	 * @param epackage
	 */
	public static EObject[] getReferencedPackages(EPackage epackage) {
		// Includes the package itself whenever its classes use their own types. It also includes
		// the Ecore package when they use Ecore types.
		HashSet packages = new HashSet();
		TreeIterator iter = epackage.eAllContents();
		while (iter.hasNext()) {
			Object nxtObj = iter.next();
			if (nxtObj instanceof EClass) {
				EClass eclass = (EClass) nxtObj;
				EObject[] objList = getReferencedObjects(eclass);
				for (int i = 0; i < objList.length; i++) {
					EObject obj = objList[i];
					EPackage pack = getContainingPackage(obj);
					if (pack != null) {
						packages.add(pack);
					}
				}
			}
		}
		EObject[] packArray = new EObject[packages.size()];
		packages.toArray(packArray);
		return packArray;
	}

	/**
	 * get the classifiers referenced by an EClass through its supertypes, references and operations,
	 * depending on the preferences
	 *
	 * @param eclass
	 */
	public static EObject[] getReferencedObjects(EClass eclass) {
		// With both preferences off, the result is empty. Operation parameter and return types are
		// included under the references preference, not a separate one.
		HashSet objs = new HashSet();
		if (UMLPreferences.isEditorOption2()) {
			EList superTypes = eclass.getESuperTypes();
			Iterator iter = superTypes.iterator();
			while (iter.hasNext()) {
				Object nxt = iter.next();
				if (nxt != null) {
					objs.add(nxt);
				}
			}
		}
		if (UMLPreferences.isEditorOption1()) {
			EList features = eclass.getEStructuralFeatures();
			Iterator iter = features.iterator();
			while (iter.hasNext()) {
				Object nxt = iter.next();
				if (nxt instanceof EReference) {
					EReference refr = (EReference) nxt;
					EClass endcls = refr.getEReferenceType();
					if (endcls != null) {
						objs.add(endcls);
					}
				}
			}
			features = eclass.getEOperations();
			iter = features.iterator();
			while (iter.hasNext()) {
				EOperation nxt = (EOperation) iter.next();
				Iterator paramIter = nxt.getEParameters().iterator();
				while (paramIter.hasNext()) {
					EParameter param = (EParameter) paramIter.next();
					EClassifier type = param.getEType();
					if (type != null) {
						objs.add(type);
					}
				}
				EClassifier type = nxt.getEType();
				if (type != null) {
					objs.add(type);
				}
			}
		}
		EObject[] objArray = new EObject[objs.size()];
		objs.toArray(objArray);
		return objArray;
	}

	/**
	 * Describe EAttribute in human readable form, with its multiplicity.
	 *
	 * @param attr
	 */
	public static String describeAttributeDetailed(EAttribute attr) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(attr.getName());
		buffer.append(": ");
		EDataType dtype = attr.getEAttributeType();
		if (dtype != null) {
			buffer.append(dtype.getName());
		} else {
			buffer.append("unknown");
		}
		int lbound = attr.getLowerBound();
		int ubound = attr.getUpperBound();
		// 0..1 is shown without a suffix. An upper bound of -1 shows [*] regardless of the lower
		// bound. For example, 0..-1 gives "tags: EString [*]", and 1..3 gives "tags: EString
		// [1..3]".
		if (lbound == 0 && ubound == 1) {
			// default
		} else {
			// -1 is the unbounded multiplicity
			if (ubound == -1) {
				buffer.append(" [*]");
			} else {
				buffer.append(" [");
				buffer.append(lbound);
				buffer.append("..");
				buffer.append(ubound);
				buffer.append("]");
			}
		}

		return buffer.toString();
	}

	/**
	 * Describe EEnumLiteral in human readable form.
	 *
	 * @param literal
	 */
	public static String describeEnumLiteral(EEnumLiteral literal) {
		// For example, literal RED with value 0 gives "RED: 0".
		return literal.getName() + ": " + literal.getValue();
	}

	/**
	 * create bidirectional reference
	 *
	 * @param fromEnd
	 * @param toEnd
	 * @param sourceName
	 * @param targetName
	 */
	public static EReference createBidirectionalReference(EClassifier fromEnd, EClassifier toEnd, String sourceName, String targetName) {

		// Creates two uncontained references that are each other's opposite. direct carries
		// sourceName and type fromEnd, the opposite carries targetName and type toEnd. The caller
		// must add both to their classes. Only direct is returned, and the other is reached
		// through getEOpposite.
		EReference direct = EcoreFactory.eINSTANCE.createEReference();
		EReference eReference = EcoreFactory.eINSTANCE.createEReference();
		direct.setEOpposite(eReference);
		direct.setName(sourceName);
		direct.setEType(fromEnd);

		eReference.setEOpposite(direct);
		eReference.setEType(toEnd);
		eReference.setName(targetName);

		return direct;

	}

	/**
	 * describe the operation
	 *
	 * @param oper
	 */
	public static String describeOperation(EOperation oper) {
		// The result starts with a space. For example, " op(a: EInt, b: unknown): EString".
		// Without a return type there is no trailing colon.
		StringBuffer result = new StringBuffer();
		result.append(" ");
		result.append(oper.getName());
		EList params = oper.getEParameters();
		result.append("(");
		boolean first = true;
		for (Iterator iter = params.iterator(); iter.hasNext();) {
			EParameter parm = (EParameter) iter.next();
			if (!first) {
				result.append(", ");
			} else {
				first = false;
			}
			result.append(parm.getName());
			result.append(": ");
			EClassifier ptype = parm.getEType();
			if (ptype == null) {
				result.append("unknown");
			} else {
				result.append(ptype.getName());
			}
		}
		result.append(")");
		EClassifier rtype = oper.getEType();
		if (rtype != null) {
			result.append(": ");
			result.append(rtype.getName());
		}
		return result.toString();
	}

	/**
	 * build a fragment URI to an object in the resource fragment.
	 *
	 * @param obj
	 */
	public static String getResourceFragmentUri(EObject obj) {
		Resource r = obj.eResource();
		if (r == null) {
			return null;
		}
		// For example, platform:/resource/p/m.ecore#//C. Objects without a resource give null.
		return r.getURI().appendFragment(r.getURIFragment(obj)).toString();
	}

	/**
	 * find named path of element
	 *
	 * @param obj
	 */
	public static String getNamePath(EObject obj) {
		// Stops at the first container that is not an ENamedElement, unlike getQualifiedName,
		// which skips over it. For package p, class C and attribute a, the result is p.C.a. Null
		// or unnamed input gives an empty string.
		if (obj != null && obj instanceof ENamedElement) {
			ENamedElement elem = (ENamedElement) obj;
			StringBuffer buffer = new StringBuffer();
			Vector pathelements = new Vector();
			while (elem != null) {
				pathelements.addElement(elem.getName());
				EObject container = elem.eContainer();
				if (container instanceof ENamedElement) {
					elem = (ENamedElement) container;
				} else {
					break;
				}
			}
			for (int i = pathelements.size() - 1; i >= 0; i--) {
				buffer.append(pathelements.elementAt(i));
				if (i > 0) {
					buffer.append(".");
				}
			}
			return buffer.toString();
		}
		return "";
	}

	/**
	 * Checks only direct supertypes. Inherited supertypes and the class itself are not matched.
	 */
	public static boolean isSubTypeOf(EClass subclass, EClass subclass2) {
		EList supers = subclass.getESuperTypes();
		return supers.contains(subclass2);
	}

	public static EObject resolveEObject(String uri, SchemaEditModel editModel) {
		if (uri != null) {
			Resource eResource = editModel.eResource();
			// When the edit model is not in a resource, the resource of its named schema element
			// is used instead.
			if (eResource == null) {
				ENamedElement enamedElement = (ENamedElement) getSchemaElement(editModel);
				if (enamedElement != null) {
					eResource = enamedElement.eResource();
				}
			}
			EObject eObject = null;
			try {
				eObject = eResource.getResourceSet().getEObject(URI.createURI(uri), true);
			} catch (Exception e) {
				eObject = null;
			}
			return eObject;
		}
		return null;
	}

	/**
	 * Returns the element only when it is an ENamedElement. Otherwise, or for a null edit model,
	 * it returns null.
	 */
	private static Object getSchemaElement(SchemaEditModel editModel) {
		if (editModel == null) {
			return editModel;
		}
		Object element = editModel.getSourceObject();
		if (element != null && element instanceof ENamedElement) {
			return element;
		}
		return null;
	}
}
