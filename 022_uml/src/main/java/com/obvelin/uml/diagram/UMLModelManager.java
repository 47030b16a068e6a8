/*
 * Keeps one UML model service per workspace project and routes almost every query or edit through
 * it. loadModel looks up or creates a ProjectState in projectStates under the manager's lock and
 * loads the service lazily when the state has none. It returns a shared disabled service when the
 * manager is off or the license check fails. Services can be set aside and later restored through
 * each state's pending stack. flaggedProjects is a separate set of project flags, and a resource
 * listener forwards deleted Java resources to the owning project's service once notifyEnabled is
 * set.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.common.uml2.model.IUML2JavaAnnotation;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Manages the UML model service of each project.
 * 
 * @see UMLModelService
 * @see UMLProjectManager
 */
public class UMLModelManager implements UMLProjectManager {
	/**
	 * Per-project holder: service is the active model service, null when none is loaded, and
	 * pending is a stack of services set aside by suspend, created on first use.
	 */
	private static class ProjectState {
		public UMLModelService service;
		public Stack pending;

		public boolean isDetached() {
			if (service == null) {
				// service was released
				return true;
			}
			return false;
		}

		public Stack getPending() {
			if (pending == null) {
				pending = new Stack();
			}
			return pending;
		}

		/**
		 * Pushes the active service onto the stack and clears it, so the next loadModel loads a
		 * new one; returns false when nothing was active.
		 */
		public boolean suspend() {
			if (service != null) {
				getPending().push(service);
				service = null;
				return true;
			}
			return false;
		}

		/**
		 * Resets and drops the active service, then reactivates the most recently suspended one;
		 * e.g. after two suspends the second is restored first. With an empty stack it returns
		 * false and leaves the state detached.
		 */
		public boolean resume() {
			if (service != null) {
				service.reset();
				service = null;
			}
			if (pending != null && !pending.isEmpty()) {
				service = (UMLModelService) pending.pop();
				return true;
			}
			return false;
		}

		public UMLModelService getService() {
			return service;
		}

		public void setService(UMLModelService service) {
			this.service = service;
		}
	}

	/**
	 * Returned in place of a project service whenever the manager is disabled or the project
	 * license check in loadModel fails.
	 */
	private static final UMLModelService disabledModel = NullDiagramService.instance;

	/**
	 * Maps each IProject to its ProjectState; entries are added only by loadModel and removed by
	 * hasProfile and rebuildCache.
	 */
	public Hashtable projectStates = new Hashtable();

	/**
	 * Projects marked by refreshProject and unmarked by closeProject or hasProfile; hasDiagrams
	 * reads this set.
	 */
	public HashSet flaggedProjects = new HashSet();

	public boolean enabled = true;

	private ProjectState getProjectState(IProject project) {
		return (ProjectState) projectStates.get(project);
	}

	/**
	 * Never creates state or loads a service, so a project reports false until loadModel has run
	 * for it, even when licensed.
	 */
	public boolean isReady(IProject project) {
		if (isInitialized()
				&& HiddenLicenseManager.checkProjectLicense(DiagramKind.instance,
						project, false)) {
			ProjectState state = getProjectState(project);
			if (state != null && !state.isDetached()) {
				return true;
			}
		}
		return false;
	}

	public final UMLModelService loadModel(IProject project, IProgressMonitor monitor) {
		ProjectState state = null;
		// State lookup, creation and lazy loading happen under the manager's lock, so concurrent
		// callers for one project cannot both create a ProjectState for it.
		synchronized (this) {
			if (!isInitialized()
					|| !HiddenLicenseManager.checkProjectLicense(DiagramKind.instance,
							project, true)) {
				return disabledModel;
			}
			state = getProjectState(project);
			if (state == null) {
				state = new ProjectState();
				projectStates.put(project, state);
			}
			// A detached state, whether never loaded, suspended, or emptied by resume, gets a
			// freshly loaded model here.
			if (state.isDetached()) {
				state.setService(DiagramNameHelper.loadProjectModel(project,
						monitor));
			}
		}
		// The service's license check runs outside the lock, on every call, including when the
		// service was already loaded.
		state.getService().checkLicense(UMLPlugin.defaultMonitor);
		return state.getService();
	}

	public boolean isInitialized() {
		return enabled;
	}

	public void setInitialized(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Suspends the project's active service, pushing it onto the pending stack, so the next
	 * loadModel loads another; returns true only when a service was active.
	 */
	public boolean isDirty(IProject project) {
		ProjectState state = getProjectState(project);
		if (state != null) {
			return state.suspend();
		}
		return false;
	}

	/**
	 * The project's state and flag are removed before resuming, so the service restored by resume
	 * sits in a state no longer held in projectStates, and the next loadModel starts from a fresh
	 * state.
	 */
	public boolean hasProfile(IProject project) {
		ProjectState state = getProjectState(project);
		if (state != null) {
			projectStates.remove(project);
			flaggedProjects.remove(project);
			return state.resume();
		}
		return false;
	}

	/**
	 * These accessors each call loadModel with the plugin's default monitor, so the first call for
	 * a project may load its model, and a disabled or unlicensed manager answers from the disabled
	 * service.
	 */
	public UMLModelManagerState getModelState(IProject project) {
		IProgressMonitor monitor = UMLPlugin.defaultMonitor;
		return loadModel(project, monitor).getCurrentState();
	}

	public void setModelState(IProject project, UMLModelManagerState state) {
		IProgressMonitor monitor = UMLPlugin.defaultMonitor;
		loadModel(project, monitor).restoreState(state);
	}

	public UMLModelManagerState getSavedModelState(IProject project) {
		IProgressMonitor monitor = UMLPlugin.defaultMonitor;
		return loadModel(project, monitor).getSavedState();
	}

	public UMLModelManagerState replaceModelState(IProject project,
			UMLModelManagerState betterState) {
		IProgressMonitor monitor = UMLPlugin.defaultMonitor;
		return loadModel(project, monitor).saveState(betterState);
	}

	public IStereotypeHelper getStereotypeHelper(IProject project) {
		IProgressMonitor monitor = UMLPlugin.defaultMonitor;
		return loadModel(project, monitor).getStereotypeHelper();
	}

	public final String resolveTypeName(IProject project, IType element,
			String qualified) {
		return loadModel(project, UMLPlugin.defaultMonitor).resolveName(element, qualified);
	}

	public void applyProfile(IProject project, ProfileDescription description) {
		UMLModelService service = loadModel(project, UMLPlugin.defaultMonitor);
		if (service != null) {
			service.applyProfile(description);
		}
	}

	public void syncJavaElement(IProject project, IJavaElement element) {
		UMLModelService service = loadModel(project, UMLPlugin.defaultMonitor);
		if (service != null) {
			service.handleChanged(element);
		}
	}

	public void removeProfile(IProject project, ProfileDescription description) {
		UMLModelService service = loadModel(project, UMLPlugin.defaultMonitor);
		if (service != null) {
			service.removeProfile(description);
		}
	}

	/**
	 * Each call returns a new, empty resource set, after Messages.checkLicenseOnce has run.
	 */
	public ResourceSet getResourceSet() {
		Messages.checkLicenseOnce();
		return new ResourceSetImpl();
	}

	public void attachEditor(IDiagramEditor editor) {
		UMLModelService service = loadModel(editor.getProject(), UMLPlugin.defaultMonitor);
		if (service != null) {
			service.setEditor(editor);
		}
	}

	public boolean hasDiagrams(IProject project) {
		return flaggedProjects.contains(project);
	}

	public void refreshProject(IProject project) {
		flaggedProjects.add(project);
	}

	public void closeProject(IProject project) {
		flaggedProjects.remove(project);
	}

	public void addDiagramModel(DiagramEditModel editModel) {
		UMLModelService service = loadModel(editModel.getProject(),
				UMLPlugin.defaultMonitor);
		if (service != null) {
			service.setEditModel(editModel);
		}
	}

	/**
	 * Only refreshes the project's service, and only when the service reports the editor as
	 * supported.
	 */
	public void detachEditor(IDiagramEditor editor) {
		UMLModelService service = loadModel(editor.getProject(), UMLPlugin.defaultMonitor);
		if (service != null && service.isEditorSupported(editor)) {
			service.refresh(UMLPlugin.defaultMonitor);
		}
	}

	/**
	 * A refresh runs only when the service reports itself inactive.
	 */
	public void buildProject(IProject project) {
		UMLModelService service = loadModel(project, UMLPlugin.defaultMonitor);
		if (!service.isActive()) {
			service.refresh(UMLPlugin.defaultMonitor);
		}
	}

	/**
	 * Returns the service's isDirty result unchanged.
	 */
	public boolean isUpToDate(IProject project) {
		UMLModelService service = loadModel(project, UMLPlugin.defaultMonitor);
		return service.isDirty();
	}

	/**
	 * The flag is passed straight to the service's setReadOnly.
	 */
	public void setAutoSave(IProject project, boolean value) {
		loadModel(project, UMLPlugin.defaultMonitor).setReadOnly(value);
	}

	public IClassifierAnnotation getClassifierAnnotation(IProject project,
			IType type) {
		return loadModel(project, UMLPlugin.defaultMonitor).getClassAnnotation(type);
	}

	/**
	 * Gets {@link IPropertyAnnotation} for the specified {@link IField}
	 */
	public IPropertyAnnotation getPropertyAnnotation(IProject project,
			IField field) {
		return loadModel(project, UMLPlugin.defaultMonitor).getFieldAnnotation(field);
	}

	/**
	 * Dispatches on the Java element kind: fields and methods go to their specific lookups, and
	 * any other member, such as a type, throws IllegalStateException.
	 */
	public IMemberAnnotation getMemberAnnotation(IProject project,
			IMember member) {
		switch (member.getElementType()) {
		case IJavaElement.FIELD:
			return getPropertyAnnotation(project, (IField) member);
		case IJavaElement.METHOD:
			return getMethodAnnotation(project, (IMethod) member);
		default:
			throw new IllegalStateException();
		}
	}

	/**
	 * Gets {@link IMethodAnnotation} for the specified {@link IMethod}
	 */
	public IMethodAnnotation getMethodAnnotation(IProject project,
			IMethod method) {
		return loadModel(project, UMLPlugin.defaultMonitor).getMethodAnnotation(method);
	}

	/**
	 * The disposed service stays in its ProjectState, so later calls for this project reach the
	 * same object.
	 */
	public void updateProject(IProject project) {
		loadModel(project, UMLPlugin.defaultMonitor).dispose();
	}

	public void saveProject(IProject project) {
		loadModel(project, UMLPlugin.defaultMonitor).open();
	}

	/**
	 * Start listening
	 */
	public void initWorkspace(IWorkspaceRoot root) {
		// Registers the listener with the workspace and maps the "uml" extension in the global EMF
		// factory registry, so resource sets without their own mapping create such resources
		// through ProfileResourceFactory.
		UMLPlugin.getWorkspace().addResourceChangeListener(
				resourceListener);
		Resource.Factory.Registry extensionToFactoryMap = Resource.Factory.Registry.INSTANCE;
		Map map = extensionToFactoryMap.getExtensionToFactoryMap();
		map.put("uml", ProfileResourceFactory.INSTANCE);
	}

	/**
	 * Saves each loaded service. A CoreException from one save is printed and the loop goes on,
	 * and the listener is removed only after all saves. States are left in place.
	 */
	public void reset() {
		for (Object elem : projectStates.values()) {
			ProjectState state = (ProjectState) elem;
			if (state == null) {
				continue;
			}
			UMLModelService service = state.getService();
			try {
				if (service != null) {
					service.save(UMLPlugin.defaultMonitor);
				}
			} catch (CoreException ex) {
				ex.printStackTrace();
			}
		}
		UMLPlugin.getWorkspace().removeResourceChangeListener(
				resourceListener);
	}

	/**
	 * Walks resource deltas from workspace change events and hands deleted Java resources to
	 * removeJavaElement.
	 */
	class ResourceChangeListener implements IResourceChangeListener,
			IResourceDeltaVisitor {

		public void resourceChanged(IResourceChangeEvent event) {
			// The delta is null for some event kinds, such as pre-close or pre-delete notices, so
			// those are ignored; a CoreException from the walk is swallowed.
			IResourceDelta rootDelta = event.getDelta();
			try {
				if (rootDelta != null) {
					rootDelta.accept(this);
				}
			} catch (CoreException e) {
			}
		}

		public boolean visit(IResourceDelta d) {
			// handle only resource removal
			if (d.getKind() == IResourceDelta.REMOVED) {
				// A removal carrying MOVED_TO is a move or rename rather than a deletion, and it
				// is left alone.
				if ((IResourceDelta.MOVED_TO & d.getFlags()) == 0) {
					IResource resource = d.getResource();
					IJavaElement element = JavaCore.create(resource);
					// Only resources JavaCore can map to a Java element are forwarded, and only
					// while notifyEnabled is set. Returning false skips the children of a
					// forwarded element; every other delta returns true so the walk continues.
					if (element != null && notifyEnabled) {
						removeJavaElement(resource.getProject(), element);
						return false;
					}
				}
			}
			return true;
		}
	}

	public boolean isPackageMapped(IProject project, Package pkg) {
		return loadModel(project, UMLPlugin.defaultMonitor).isProfileApplied(pkg);
	}

	public Collection getPackageElements(IProject project, Package pkg) {
		return loadModel(project, UMLPlugin.defaultMonitor).getProfileElements(pkg);
	}

	public IDependencyCapture getDependencyCapture(IProject project) {
		return loadModel(project, UMLPlugin.defaultMonitor).getDependencyCapture();
	}

	public void generateFromType(IProject project, IType type, IProgressMonitor monitor) {
		if (type == null || !type.exists()) {
			return;
		}
		loadModel(project, UMLPlugin.defaultMonitor).updateType(type, monitor);
	}

	/**
	 * Static and false by default, so the listener forwards nothing until some code sets it; the
	 * flag is shared by all manager instances.
	 */
	public static boolean notifyEnabled = false;

	public final ResourceChangeListener resourceListener = new ResourceChangeListener();

	public void removeJavaElement(IProject project, IJavaElement element) {
		loadModel(project, UMLPlugin.defaultMonitor).handleDeleted(element);
	}

	/**
	 * Determines if given {@link Classifier} is mapped to existing
	 * {@link IType}
	 * 
	 * @param classifier
	 *            {@link Classifier} that determines type mapping
	 * @return true if there is a {@link IType} pair for given
	 *         {@link Classifier}, otherwise false.
	 * @see UMLProjectManager#isClassifierMapped(IProject, Classifier)
	 */
	public boolean isClassifierMapped(IProject project, Classifier classifier) {
		// When no Java type matches, unlock passes the classifier to the service's removeElement
		// before false is returned; otherwise the type goes to handleSelected with false.
		IType type = UMLJavaBridge.findJavaType(project, (Type) classifier);
		if (type == null) {
			unlock(project, classifier);
			return false;
		}
		loadModel(project, UMLPlugin.defaultMonitor).handleSelected(type, false);
		return true;
	}

	/**
	 * Enforces {@link Classifier} to adopt {@link IType}.
	 */
	public boolean checkClassifier(IProject project, Classifier classifier,
			boolean targeted) {
		// Same lookup as isClassifierMapped, but the caller's targeted flag reaches
		// handleSelected.
		IType type = UMLJavaBridge.findJavaType(project, (Type) classifier);
		if (type == null) {
			unlock(project, classifier);
			return false;
		}
		loadModel(project, UMLPlugin.defaultMonitor).handleSelected(type, targeted);
		return true;
	}

	public Association[] findAssociations(IProject project, Type first,
			Type second) {
		return loadModel(project, UMLPlugin.defaultMonitor).getAssociationsBetween(first,
				second);
	}

	public Association[] findAssociationsOf(IProject project, Type ownedBy) {
		return loadModel(project, UMLPlugin.defaultMonitor).getAssociations(ownedBy);
	}
	
	public Property createAssociationEnd(IProject project, Type target, Type reference,
			String name) {
		return loadModel(project, UMLPlugin.defaultMonitor).createAttribute(target, reference, name);
	}

	/**
	 * Collects property wrappers available in the specified type.
	 */
	public Property[] getAttributes(IProject project, Type feature) {
		return loadModel(project, UMLPlugin.defaultMonitor).getProperties(feature);
	}

	public DefaultElementHolder createDiagramElement(IProject project, int context,
			GraphicalEditModel parent, GraphicalEditModel child, String message,
			Point position, Dimension size, GraphicalEditModel model) {
		return loadModel(project, UMLPlugin.defaultMonitor).createGraphicalElement(context,
				parent, child, message, position, size, model);
	}

	public Property createAssociation(IProject project, Type sourceElement,
			boolean singleTarget, AggregationKind targetAggregation,
			String targetName, int targetMinimum, int targetMaximum,
			String refName, Type targetElement, boolean singleRef,
			AggregationKind refAggregation, String srcName, int srcMinimum,
			int srcMaxi) {
		return loadModel(project, UMLPlugin.defaultMonitor).createProperty(sourceElement, 
			singleTarget, targetAggregation, targetName, targetMinimum, targetMaximum, 
			refName, targetElement, singleRef, refAggregation, srcName, srcMinimum, srcMaxi);
	}

	public Property createAttribute(IProject project, Type typed, String name,
			Type dataType) {
		// Maps onto createProperty as a single target named name and typed by dataType, with
		// bounds 0 and 1 at both ends, no aggregation, no reference or source name, and singleRef
		// false.
		return loadModel(project, UMLPlugin.defaultMonitor).createProperty(typed, true,
				AggregationKind.NONE_LITERAL, name, 0, 1, null, dataType,
				false, AggregationKind.NONE_LITERAL, null, 0, 1);
	}

	public Property createTypedAttribute(IProject project, Type typed,
			String name, boolean many, String association, Type dataType,
			String navAssociation, boolean embedded) {
		// Same shape as createAttribute, except that many fills the singleTarget slot, association
		// the reference name, embedded the singleRef flag and navAssociation the source name.
		return loadModel(project, UMLPlugin.defaultMonitor).createProperty(typed, many,
				AggregationKind.NONE_LITERAL, name, 0, 1, association,
				dataType, embedded, AggregationKind.NONE_LITERAL,
				navAssociation, 0, 1);
	}

	public boolean hasMember(IProject project, Classifier type, String property) {
		return loadModel(project, UMLPlugin.defaultMonitor).hasAttribute(type, property);
	}

	/**
	 * Removes the specified {@link Association}.
	 * 
	 * @param association
	 *            the {@code Association} to remove
	 */
	public void removeAssociation(IProject project, Association association) {
		loadModel(project, UMLPlugin.defaultMonitor).removeAssociation(association);
	}

	/**
	 * getReferences returns the service's getDependents, and getDependents returns the service's
	 * getReferences.
	 */
	public Collection getReferences(IProject project, Element element) {
		return loadModel(project, UMLPlugin.defaultMonitor).getDependents(element);
	}

	public Collection getDependents(IProject project, Element element) {
		return loadModel(project, UMLPlugin.defaultMonitor).getReferences(element);
	}

	public Collection findElementOfType(IProject project, Namespace namespace,
			EClass type) {
		// Only direct contents are scanned, and eClass must equal type exactly, so an instance of
		// a subclass does not match; the first match decides the result.
		for (Iterator iter = namespace.eContents().iterator(); iter.hasNext();) {
			EObject eObject = (EObject) iter.next();
			if (eObject instanceof Element) {
				Element element = (Element) eObject;
				if (element.eClass() == type) {
					return getOwnedElements(project, element);
				}
			}
		}
		// go up
		if (UMLPackage.eINSTANCE.getClassifier().isInstance(namespace)) {
			if (namespace.getNamespace() != null) {
				return findElementOfType(project, namespace.getNamespace(),
						type);
			}
		}
		return null;
	}

	public Collection getElementsOfKind(IProject project, Namespace namespace,
			EClass kind) {
		Collection existing = findElementOfType(project, namespace, kind);
		if (existing != null) {
			return existing;
		}
		// The namespace's adapters are detached while a throwaway element of kind is attached, so
		// they get no notifications for it, and they are restored after it is destroyed.
		List existed = new ArrayList(namespace.eAdapters());

		namespace.eAdapters().clear();

		// kind must be a concrete UML metaclass whose instances are NamedElements; otherwise the
		// factory or the cast throws.
		NamedElement temporary = (NamedElement) UMLFactory.eINSTANCE
				.create(kind);
		HelperFactory.namespace.setNamespace(temporary, namespace);
		Collection owned = getOwnedElements(project, temporary);
		temporary.destroy();
		namespace.eAdapters().addAll(existed);
		// A null result from the service becomes an empty list, so this method, unlike
		// findElementOfType, never returns null.
		if (owned == null) {
			owned = Collections.EMPTY_LIST;
		}
		return owned;
	}

	public Collection getOwnedElements(IProject project, Element element) {
		IProgressMonitor monitor = UMLPlugin.defaultMonitor;
		return loadModel(project, monitor).getRelated(element);
	}

	public HashMap getElementMap(IProject project) {
		return loadModel(project,UMLPlugin.defaultMonitor).getMapping();
	}

	public void refreshProperty(IProject project, Property wrapper, IProgressMonitor monitor) {
		loadModel(project, UMLPlugin.defaultMonitor).updateProperty(wrapper, monitor);
	}

	public boolean isLocked(IProject project, Element property) {
		return loadModel(project, UMLPlugin.defaultMonitor).canRemoveElement(property);
	}

	/**
	 * Calls the service's removeElement; isClassifierMapped and checkClassifier use it for
	 * classifiers that have no Java type.
	 */
	public void unlock(IProject project, Element property) {
		loadModel(project, UMLPlugin.defaultMonitor).removeElement(property);
	}

	public Generalization createGeneralization(IProject project, Classifier top,
			Classifier sub) {
		return loadModel(project, UMLPlugin.defaultMonitor).createGeneralization(top, sub);
	}

	public Dependency createDependency(IProject project, EClass metaClass,
			NamedElement source, NamedElement target) {
		return loadModel(project, UMLPlugin.defaultMonitor).createDependency(metaClass,
				source, target);
	}

	public Generalization findGeneralization(IProject project, Classifier top,
			Classifier sub) {
		return loadModel(project, UMLPlugin.defaultMonitor).findGeneralization(top,
				sub);
	}

	public Package createPackage(IProject project, String name, IPackageFragment fragment) {
		return loadModel(project, UMLPlugin.defaultMonitor).createPackage(name, fragment);
	}

	public Package getRootPackage(IProject project) {
		return loadModel(project, UMLPlugin.defaultMonitor).getRootPackage();
	}

	public void updateSuperTypes(IProject project, Classifier classifier, List elements) {
		loadModel(project, UMLPlugin.defaultMonitor).addMembers(classifier, elements);
	}

	public Classifier findClassifier(IProject project, IType type) {
		return loadModel(project, UMLPlugin.defaultMonitor).getClassifier(type, false);
	}
	
	public Classifier getOrCreateClassifier(IProject project, IType type, boolean allowAnnotation) {
		return loadModel(project, UMLPlugin.defaultMonitor).getClassifier(type, allowAnnotation);
	}

	public Classifier resolveClassifier(IProject project, Classifier candidate) {
		// null returns here at once, while resolveClassifierOption passes null on to the service.
		if (candidate == null) {
			return null;
		}
		return loadModel(project, UMLPlugin.defaultMonitor).resolveClassifier(candidate, false);
	}
	
	public Classifier resolveClassifierOption(IProject project, Classifier candidate, boolean readOnly) {
		return loadModel(project, UMLPlugin.defaultMonitor).resolveClassifier(candidate, readOnly);
	}
	
	public Package getPackageFor(IProject project, IPackageFragment fragment) {
		return loadModel(project, UMLPlugin.defaultMonitor).getPackage(fragment);
	}

	public Package findPackage(IProject project, IPackageFragment fragment) {
		return loadModel(project, UMLPlugin.defaultMonitor).findPackage(fragment);
	}

	public boolean isNamedElementMapped(IProject project, NamedElement element) {
		return loadModel(project, UMLPlugin.defaultMonitor).isSelectable(element);
	}

	public boolean isEditable(IProject project, Classifier clazz) {
		return loadModel(project, UMLPlugin.defaultMonitor).isLinked(clazz);
	}

	public void setVisible(IProject project, NamedElement property, boolean visible) {
		loadModel(project, UMLPlugin.defaultMonitor).setSelected(property, visible);
	}

	public void setMultiplicity(IProject project, Property property,
			Multiplicity multiplicity) {
		loadModel(project, UMLPlugin.defaultMonitor).setMultiplicity(property, multiplicity);
	}
	
	public Multiplicity getMultiplicity(IProject project, Property property) {
		return loadModel(project, UMLPlugin.defaultMonitor).getMultiplicity(property);
	}
	
	public int countReferences(IProject project, NamedElement element) {
		return loadModel(project, UMLPlugin.defaultMonitor).getLevel(element);
	}

	/**
	 * isReadOnly reports the service's hasName result, and setReadOnly calls updateNamedElement
	 * with the flag.
	 */
	public boolean isReadOnly(IProject project, NamedElement element) {
		return loadModel(project, UMLPlugin.defaultMonitor).hasName(element);
	}

	public void setReadOnly(IProject project, NamedElement element, boolean readOnly) {
		loadModel(project, UMLPlugin.defaultMonitor).updateNamedElement(element, readOnly);
	}

	public boolean isDependencyValid(IProject project, Dependency dependency) {
		return loadModel(project, UMLPlugin.defaultMonitor).acceptsDependency(dependency);
	}

	public boolean canRemoveDependency(IProject project, Dependency dependency) {
		return loadModel(project, UMLPlugin.defaultMonitor).canRemoveDependency(dependency);
	}

	/**
	 * The model is loaded with the default monitor, but the save reports to the caller's monitor.
	 */
	public void synchronize(IProject project, IProgressMonitor monitor) throws CoreException {
		loadModel(project, UMLPlugin.defaultMonitor).save(monitor);
	}

	public void exportUnits(ICompilationUnit[] legacy, String targetPlatform,
			IExporter doc, IProgressMonitor m) throws IOException {
		// An empty array returns before any progress message; otherwise the service of the first
		// unit's project handles every unit, including units from other projects.
		if(legacy.length == 0) {
			return;
		}
		m.subTask("Load profiles.");
		loadModel(legacy[0].getJavaProject().getProject(), m).exportUnits(legacy, targetPlatform, doc, m);
	}

	public Element findElementByName(IProject project, String qualified) {
		return loadModel(project, UMLPlugin.defaultMonitor).findElement(qualified);
	}

	public void updateElements(IProject project, IJavaElement particular, Collection elements) {
		loadModel(project, UMLPlugin.defaultMonitor).collectElements(particular, elements);
	}

	/**
	 * Only looks the classifier up, exactly as findClassifier does.
	 */
	public Classifier createClassifier(IProject project, IType resolved) {
		return findClassifier(project, resolved);
	}

	public Classifier createInterface(IProject project, IType resolved) {
		Vector tmp = new Vector();
		Classifier result = null;
		try {
			// The supertype hierarchy is built without a progress monitor; getAllTypes includes
			// resolved itself, which is how result is found.
			ITypeHierarchy hierarchy = resolved.newSupertypeHierarchy(null);
			IType hType[] = hierarchy.getAllTypes();
			for (int k = 0; k < hType.length; k++) {
				IType iType = hType[k];
				Classifier hClassifier = createDataType(project, iType);
				if (resolved.equals(iType)) {
					result = hClassifier;
				}
				tmp.add(hClassifier);
			}
		} catch (JavaModelException ex) {
			// The exception is logged and rethrown unchecked, so no classifier is checked when the
			// hierarchy cannot be built.
			PluginLog.logException(ex);
			throw new IllegalStateException(ex.toString());
		}
		for (Iterator itr = tmp.iterator(); itr.hasNext();) {
			Classifier subType = (Classifier) itr.next();
			checkClassifier(project, subType, true);
		}
		return result;
	}

	public Classifier createEnumeration(IProject project, IType resolved) {
		return loadModel(project, UMLPlugin.defaultMonitor).findClassifier(resolved);
	}

	public Classifier createDataType(IProject project, IType resolved) {
		return loadModel(project, UMLPlugin.defaultMonitor).createClassifier(resolved, false);
	}

	public void clearCache(IProject project) {
		IProgressMonitor monitor = UMLPlugin.defaultMonitor;
		loadModel(project, monitor).refresh(monitor);
	}
	
	/**
	 * Drops the state without saving or resetting its service; the next loadModel creates a new
	 * state and loads a fresh service.
	 */
	public void rebuildCache(IProject project) {
		projectStates.remove(project);
	}

	public void clean(IProject project, IProgressMonitor monitor) throws CoreException {
		loadModel(project, UMLPlugin.defaultMonitor).load(monitor);
	}

	public boolean isAnnotationValid(IProject project, IUML2JavaAnnotation value) throws JavaModelException {
		return loadModel(project, UMLPlugin.defaultMonitor).applyAnnotation(value);
	}
	
	/**
	 * Refreshes every loaded service; states, flags and the workspace listener stay as they are.
	 */
	public void dispose() {
		for (Object elem : projectStates.values()) {
			ProjectState state = (ProjectState) elem;
			if (state == null) {
				continue;
			}
			UMLModelService service = state.getService();
			if (service != null) {
				service.refresh(UMLPlugin.defaultMonitor);
			}
		}
	}
}
