package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.widgets.Display;

/**
 * Adapter on the edit model's source element. On any value or list change it flags both the
 * element's resource and the diagram model's resource as modified, then queues a layout refresh.
 */
public class NodeEditPartBase extends AdapterImpl implements SchemaEditHost {
	private static EObject[] emptyObjects = new EObject[0];
	/**
	 * Annotation sources beginning with one of these prefixes are left out of the stereotype
	 * label. Matching is by prefix, not equality.
	 */
	private static String[] ignoredUris = new String[] { "http:///org/eclipse/emf/ecore/util/ExtendedMetaData", "http://www.eclipse.org/emf/2002/GenModel" };

	public SchemaEditModel schemaModel;
	private IProject project;
	private EditContext editFactory;

	/**
	 * @return Returns the editFactory.
	 */
	public EditContext getContext() {
		return editFactory;
	}

	public void collectClientDependencies(Collection value) {
	}

	/**
	 * Return true if this element is editable.
	 */
	public boolean isModifiable() {
		// A missing element, or one outside any resource, counts as editable. A resource with no
		// workspace IResource counts as not editable.
		ENamedElement element = (ENamedElement) getElement();
		if (element == null || element.eResource() == null) {
			return true;
		}

		IResource resource = ResourceUtil.getFile(element.eResource());
		if (resource == null) {
			return false;
		}
		return !EclipseUtils.isReadOnly(resource);
	}

	public String getTitle(String defaultValue) {
		return defaultValue;
	}

	/**
	 * Returns the editModel.
	 * 
	 * @return EditModel
	 */
	public SchemaEditModel getEditModel() {
		return schemaModel;
	}

	public boolean canEdit() {
		return isModifiable();
	}

	public boolean canDrop() {
		return false;
	}

	public void onBegin(IProgressMonitor monitor) {
	}

	/**
	 * Returns true: this element can always be deleted.
	 */
	public boolean isValid() {
		return true;
	}

	/**
	 * Set name to current element.
	 */
	public void renameField(String name) {
		EObject element = (EObject) getElement();
		if (element == null || !(element instanceof ENamedElement)) {
			return;
		}
		((ENamedElement) element).setName(name);
	}

	public String getTitle() {
		return schemaModel.getTypeName();
	}

	public void setComment(String newTitle) {
	}

	/**
	 * Returns the first package found among the source objects of this model and its parents.
	 */
	public EPackage getOwningPackage() {
		GraphicalEditModel current = schemaModel;
		while (current != null) {
			if (current instanceof SchemaEditModel) {
				Object source = ((SchemaEditModel) current).getSourceObject();
				if (source instanceof EPackage) {
					return (EPackage) source;
				}
			}
			current = current.getParent();
		}

		return null;
	}

	public Properties getProperties() {
		return null;
	}

	/**
	 * Joins the base stereotype with the merged annotation sources. For example, base "entity" and
	 * merged "persistent" give "entity, persistent". When both are empty the result is null, not
	 * "".
	 */
	public String getDescription() {
		String baseStereotype = getBaseStereotype();
		if (baseStereotype == null) {
			baseStereotype = "";
		}
		String stereotype;

		ENamedElement element = (ENamedElement) getElement();
		if (element != null) {
			List names = new ArrayList();
			Iterator iter = element.getEAnnotations().iterator();
			while (iter.hasNext()) {
				EAnnotation annotation = (EAnnotation) iter.next();
				if (annotation == null) {
					continue;
				}

				String uri = annotation.getSource();
				if (isUserAnnotation(uri)) {
					names.add(uri);
				}
			}

			stereotype = HelperFactory.stereotypeString.merge(names);
		} else {
			// With no element, the model's tooltip stands in for the annotation names.
			stereotype = this.schemaModel.getTooltip();
		}

		if (stereotype == null || stereotype.equals("")) {
			return baseStereotype.equals("") ? null : baseStereotype;
		} else {
			return baseStereotype.equals("") ? stereotype : baseStereotype + ", " + stereotype;
		}
	}

	public String getBaseStereotype() {
		return null;
	}

	/**
	 * @param uri
	 *                annotation source; false if it starts with one of the ignored URIs
	 */
	private static boolean isUserAnnotation(String uri) {
		// An annotation without a source is still listed as a user annotation.
		if (uri == null) {
			return true;
		}
		for (int i = 0; i < ignoredUris.length; i++) {
			if (uri.startsWith(ignoredUris[i])) {
				return false;
			}
		}
		return true;
	}

	public void setDescription(String description) {
	}

	public void setProperties(Properties newProperties) {
	}

	public Condition runOperation(IProgressMonitor monitor) {
		return Condition.ALWAYS;
	}

	public boolean selectInEditor(CommandResult result, IProgressMonitor monitor) {
		// Always reports success, even when there was nothing to remove or the object had no
		// resource. After removal the resource is flagged modified so the change can be saved.
		EObject eObj = schemaModel.getEObject();
		if (eObj == null) {
			return true;
		}
		Resource resource = eObj.eResource();
		if (resource == null) {
			return true;
		}
		EcoreUtil.remove(eObj);
		resource.setModified(true);
		return true;
	}

	public void onEnd(IProgressMonitor monitor) {
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Only these event types mark resources dirty. Any other event type is ignored.
		switch (notification.getEventType()) {
			case Notification.SET:
			case Notification.ADD:
			case Notification.ADD_MANY:
			case Notification.REMOVE:
			case Notification.REMOVE_MANY:
			case Notification.UNSET:
			case Notification.MOVE: {
				ENamedElement element = (ENamedElement) getElement();
				if (element != null && element.eResource() != null) {
					element.eResource().setModified(true);
				}
				// A layout refresh is queued only when the diagram model itself lives in a
				// resource.
				if (schemaModel != null && schemaModel.eResource() != null) {
					schemaModel.eResource().setModified(true);
					// schedule  layout update
					modifiedModelRefresher.schedule(this);
				}
				break;
			}
		}
	}

	/**
	 * An absent URI falls back to the model's qualified name. Lookup happens only when the model
	 * has no ENamedElement yet. A failed lookup is logged and the model is recoloured.
	 */
	public NodeEditPartBase(SchemaEditModel editModel, String uri, IProject project, EditContext editFactory) {
		this.schemaModel = editModel;

		this.project = project;
		this.editFactory = editFactory;
		if (uri == null || uri.equals("")) {
			uri = editModel.getQualifiedName();
		}
		if ((ENamedElement) getElement() == null && uri != null && !uri.equals("")) {
			EObject element = resolveElement(uri);
			if (element != null && element instanceof ENamedElement) {
				setElement((ENamedElement) element);
			} else {
				if (uri != null) {
					PluginLog.logTrace("Error: model desynchonization " + uri);
					this.schemaModel.updateColors();
				}
			}
		}
	}

	public NodeEditPartBase(SchemaEditModel editModel, ENamedElement element, IProject project, EditContext editFactory) {
		this.schemaModel = editModel;
		this.project = project;
		// setElement also registers this host as an adapter on the element.
		setElement(element);
		this.editFactory = editFactory;
	}

	public boolean accepts(GraphicalEditModel model) {
		return true;
	}

	public void clearState() {
	}

	/**
	 * @param project
	 * @param  model
	 */
	public static void removeStaleModels(IProject project, GraphicalEditModel model) {
		// A schema model that has a qualified name but no source object is stale. It is recoloured
		// and its subtree is not visited.
		if (model instanceof SchemaEditModel) {
			SchemaEditModel schema = (SchemaEditModel) model;
			if (schema.getQualifiedName() != null && schema.getSourceObject() == null) {
				model.updateColors();
				return;
			}
		}
		// The loops run over copies, so changes to the live wire or child lists during recursion
		// do not disturb them.
		Iterator iter = new ArrayList(model.getChildEditModels()).iterator();
		while (iter.hasNext()) {
			GraphicalEditModel sub = (GraphicalEditModel) iter.next();
			removeStaleModels(project, sub);
		}
		iter = new ArrayList(model.getAllWires()).iterator();
		while (iter.hasNext()) {
			GraphicalEditModel sub = (GraphicalEditModel) iter.next();
			removeStaleModels(project, sub);
		}
	}

	/**
	 * @return name of the element, or null if there is none
	 */
	public String getElementName() {
		ENamedElement element = (ENamedElement) getElement();
		if (element != null) {
			return element.getName();
		}
		return null;
	}

	/**
	 * Resolves the model and its element against the given resource.
	 * 
	 * @param resource
	 */
	public void resolveAgainst(Resource resource) {
		// If the element cannot be resolved, the model is recoloured and the current element is
		// kept.
		schemaModel = (SchemaEditModel) EcoreUtil.resolve(schemaModel, resource);
		if (schemaModel == null) {
			return;
		}
		if (schemaModel.getQualifiedName() != null) {
			EObject element = null;
			ENamedElement nElement = (ENamedElement) getElement();

			if (nElement != null) {
				element = EcoreUtil.resolve(nElement, resource);
			}

			if (element == null) {
				this.schemaModel.updateColors();
				return;
			}
			setElement((ENamedElement) element);
		}
	}

	/**
	 * Updates label of the given model.
	 * 
	 * @param model
	 */
	public void onChildRemoved(GraphicalEditModel model) {
		if (schemaModel != null) {
			String label = getDisplayName();
			schemaModel.setComment(label);
		}
	}

	/**
	 * @return value containing reference to the element represented by the host.
	 */
	public String getDisplayName() {
		ENamedElement element = (ENamedElement) getElement();
		if (element != null) {
			return ResourceUtil.getKey(element);
		}
		return null;
	}

	/**
	 * Sets corresponding EModelElement.
	 * 
	 * @param element
	 */
	public final void setElement(ENamedElement element) {
		// Detach from the previous element first, otherwise it would keep notifying this host
		// after the switch.
		if (element != (ENamedElement) getElement()) {
			removeAdapter();
		}
		this.schemaModel.setEObject(element);
		// Display name and key are refreshed only for an element held in a resource.
		if (element != null && element.eResource() != null) {
			String key = ResourceUtil.getKey(element);
			schemaModel.setDisplayName(element.getName());
			schemaModel.setComment(key);
		}
		addAdapter();
	}

	/**
	 * Contains check keeps the adapter from being added twice when startListening, beginTask and setElement
	 * all run.
	 */
	private void addAdapter() {
		ENamedElement element = (ENamedElement) getElement();
		if (element != null) {
			if (!element.eAdapters().contains(this)) {
				element.eAdapters().add(this);
			}
		}
	}

	private void removeAdapter() {
		ENamedElement element = (ENamedElement) getElement();
		if (element != null) {
			if (element.eAdapters().contains(this)) {
				element.eAdapters().remove(this);
			}
		}
	}

	public void dispose() {
		stopListening();
	}

	/**
	 * @param  monitor
	 */
	public void startListening(IProgressMonitor monitor) {
		addAdapter();
	}

	/**
	 * Records this host as listener to the element.
	 * 
	 * @param  monitor
	 */
	public void beginTask(IProgressMonitor monitor) {
		addAdapter();
	}

	/**
	 * Stops reacting to model notifications.
	 */
	public void stopListening() {
		removeAdapter();
	}

	/**
	 * Updates the model's display name and alias from the element.
	 * 
	 * @param model
	 */
	public void refreshNames(GraphicalEditModel model) {
		ENamedElement element = (ENamedElement) getElement();
		if (element == null) {
			return;
		}
		// An unresolved element leaves the display name and alias untouched.
		if (this.isDeleted()) {
			return;
		}

		if (element != null) {
			this.schemaModel.setDisplayName(element.getName());
		}

		EPackage pack = null;
		if (element instanceof EPackage) {
			pack = (EPackage) element;
		} else {
			pack = ResourceUtil.getParentPackage(element);
		}
		if (pack != null) {
			schemaModel.setAlias(ResourceUtil.getAlias(pack));
		} else {
			// Unlike refresh, this overwrites the alias when no enclosing package is found.
			schemaModel.setAlias("unknown");
		}
	}

	public void refresh() {
		ENamedElement element = (ENamedElement) getElement();
		if (element != null) {
			this.schemaModel.setDisplayName(element.getName());
			EPackage pack = null;
			if (element instanceof EPackage) {
				pack = (EPackage) element;
			} else {
				pack = ResourceUtil.getParentPackage(element);
			}
			if (pack != null) {
				schemaModel.setAlias(ResourceUtil.getAlias(pack));
			}
		}
	}

	/**
	 * @param ref
	 *                Value to interpret as uri-formatted reference to EObject
	 * @return Value of referenced object. If null is returned, object at the given uri is either not found, or no resource could resolve it.
	 */
	public EObject resolveElement(String ref) {
		// Uses the model's resource set, or else the element's. With loadOnDemand true, getEObject
		// may load the target resource. Any exception during lookup yields null.
		if (ref != null) {
			Resource resource = schemaModel.eResource();
			if (resource == null) {
				ENamedElement element = (ENamedElement) getElement();
				if (element != null) {
					resource = element.eResource();
				}
			}
			try {
				return resource.getResourceSet().getEObject(URI.createURI(ref), true);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * @return True, if value represented by this host is unreachable.
	 */
	public boolean isDeleted() {
		// With an element, it is unresolved if it resolves to null or to a non-EModelElement.
		// Without one, it is unresolved only while the model still holds some EObject.
		ENamedElement element = (ENamedElement) getElement();
		if (element != null) {
			EObject resolved = EcoreUtil.resolve(element, schemaModel);
			return resolved == null || !(resolved instanceof EModelElement);
		} else if (schemaModel != null && schemaModel.getEObject() != null) {
			return true;
		}
		return false;
	}

	/**
	 * @return the model's source object, or null if there is no model or its source object is not an ENamedElement.
	 */
	public Object getElement() {
		// Source objects that are not ENamedElements are reported as null, so every caller treats
		// them as absent.
		if (schemaModel == null) {
			return schemaModel;
		}
		Object object = schemaModel.getSourceObject();
		if (object != null && object instanceof ENamedElement) {
			return object;
		}
		return null;
	}

	public Object getJavaElement() {
		return null;
	}

	/**
	 * Gets a readable string representing path to the current element.
	 * 
	 * @return Readable string
	 */
	public String getPath() {
		return ResourceUtil.getLabel((EObject) getElement());
	}

	/**
	 * @param target
	 * @return readable path of the given object, or null if it is not an EObject.
	 */
	public String buildQualifiedName(Object target) {
		if (target instanceof EObject) {
			return ResourceUtil.getLabel((EObject) target);
		}
		return null;
	}

	/**
	 * @return True, if the target model has children
	 */
	public boolean hasClientDependencies() {
		if (getElements().length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return True, if the target model has hidden children
	 */
	public boolean hasVisibleDependencies() {
		if (getHiddenElements().length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return True, if some of the target model's children are shown
	 */
	public boolean hasHiddenDependencies() {
		// False when nothing is shown and when there are no elements at all, since both counts are
		// then equal.
		if (getHiddenElements().length != getElements().length) {
			return true;
		}
		return false;
	}

	/**
	 * Shows the elements by dependency wires, reusing existing sub-models where possible.
	 */
	public void showDependencies(AddedModelsCollector total, ShowScope scope) {
		// The first placement box is one figure width plus 30 to the right. Each newly shown wire
		// shifts it by width plus 50. For example, x=10 and width=100 give 140, then 290.
		Rectangle target = schemaModel.getFigureBounds();
		target.translate(target.width + 30, 0);

		EObject[] elements = getElements();
		for (int i = 0; i < elements.length; i++) {
			WireEditModel wire = showElement(elements[i], target, scope);
			if (wire != null) {
				target.translate(target.width + 50, 0);
			}
		}

		switch (scope.getValue()) {
			case 0:
				// also show this model's element in the models reachable from the previous sibling
				SchemaEditModel pattern = (SchemaEditModel) schemaModel.getPreviousSibling();
				showInSubModels(pattern, schemaModel, scope);
				break;
		}
	}

	/**
	 * Show given object's wires in it's sub-contexts as well
	 * 
	 * @param intermediate
	 * @param sourceModel
	 * @param scope
	 */
	private static void showInSubModels(SchemaEditModel intermediate, SchemaEditModel sourceModel, ShowScope scope) {
		// Walks the models reachable through child models and stops where the walk reaches
		// sourceModel itself.
		if (intermediate == sourceModel) {
			return;
		}

		Rectangle target = intermediate.getFigureBounds();
		target.translate(target.width + 30, 0);
		NodeEditPartBase host = (NodeEditPartBase) intermediate.getLayout();
		EObject object = (EObject) sourceModel.getSourceObject();
		if (host != null && host.containsObject(object)) {
			host.showElement(object, target, scope);
		}

		Iterator iter = intermediate.getChildEditModels().iterator();
		while (iter.hasNext()) {
			GraphicalEditModel next = (GraphicalEditModel) iter.next();
			if (next instanceof SchemaEditModel) {
				showInSubModels((SchemaEditModel) next, sourceModel, scope);
			}
		}
	}

	private WireEditModel findWireFor(EObject object) {
		WireEditModel[] wires = getSchemaModel().getWires2();
		for (int i = 0; i < wires.length; i++) {
			WireEditModel wire = wires[i];
			GraphicalEditModel target = wire.getTarget();
			if (target instanceof SchemaEditModel) {
				Object sourceObject = ((SchemaEditModel) target).getSourceObject();
				// Matches by identity, not by equals.
				if (sourceObject != null && sourceObject == object) {
					return wire;
				}
			}
		}
		return null;
	}

	/**
	 * Finds an element by the given name.
	 * 
	 * @param name
	 * @return the element, or null
	 */
	public EObject findElementByName(String name) {
		EObject[] elements = getElements();
		// Both names are interned, so identity comparison here behaves like equals for non-null
		// names.
		name = name.intern();
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] instanceof ENamedElement) {
				ENamedElement element = (ENamedElement) elements[i];
				if (element.getName().intern() == name) {
					return element;
				}
			}
		}
		return null;
	}

	/**
	 * Returns true, if the given element is one of this subject's elements.
	 * 
	 * @param element
	 * @return
	 */
	public boolean containsObject(Object element) {
		EObject[] elements = getElements();
		for (int i = 0; i < elements.length; i++) {
			if (element == elements[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Show element with given name on the underlying model. If wire doesn't exist, it will be created
	 * 
	 * @param endName
	 * @param location
	 * @param scope
	 * @return
	 */
	public WireEditModel showElementByName(String endName, Rectangle location, ShowScope scope) {
		EObject element = findElementByName(endName);
		if (element == null) {
			return null;
		}
		return showElement(element, location, scope);
	}

	/**
	 * Returns the existing wire to the given object, or creates a dependency wire to it.
	 * 
	 * @param lendPattern
	 * @param location
	 * @param scope
	 * @return the wire, or null if the scope does not allow it
	 */
	private WireEditModel showElement(EObject lendPattern, Rectangle location, ShowScope scope) {
		// An existing wire is returned without change. Scope 2 requires the parent's path to equal
		// the element's path. Scope 0 requires a model for the element to exist already. Other
		// scopes create that model when missing.
		WireEditModel result = findWireFor(lendPattern);
		if (result != null) {
			return result;
		}
		IProject project = getProject();
		SchemaEditModel parentModel = (SchemaEditModel) schemaModel.getPreviousSibling();
		SchemaEditModel targetModel = parentModel.findParentModel(lendPattern);
		if (scope.getValue() == 2 && !parentModel.getPath().equals(ResourceUtil.getEObjectPath(lendPattern))) {
			return null;
		}
		if (scope.getValue() == 0) {
			if (targetModel == null) {
				return null;
			}
		}

		EditModelFactory factory = parentModel.getController().getEditFactory();
		if (targetModel == null) {
			targetModel = factory.createEditModel(project, lendPattern, parentModel);
			// A new target model is placed location.width plus 100 to the right of the box's
			// top-left. For example, x=140 and width=100 give x=340.
			Point loc = location.getLocation();
			loc.translate(location.width + 100, 0);
			targetModel.setLocation(loc);
			parentModel.addChild(targetModel);
		}

		DependencyEditModel wire = parentModel.getController().getEditModelFactory().createDependency();
		wire.setSource(schemaModel);
		wire.setTarget(targetModel);
		wire.addElementTo(new DependencyEditModelPart(wire, (ENamedElement) null, project, schemaModel.getController()), parentModel);
		wire.detach();
		wire.deactivate();
		return wire;
	}

	/**
	 * Gets all elements from model's underlying provider
	 * 
	 * @returns Array of elements
	 */
	public EObject[] getElements() {
		return emptyObjects;
	}

	/**
	 * Provides the elements that are not yet the target of a dependency wire of this model.
	 * 
	 * @returns Array of hidden elements of the subject
	 */
	public EObject[] getHiddenElements() {
		// Returns the elements minus those behind outgoing dependency wires. Duplicates collapse,
		// and the order is not defined because a HashSet is used.
		EObject[] elements = getElements();
		HashSet targets = new HashSet();
		for (int i = 0; i < elements.length; i++) {
			targets.add(elements[i]);
		}
		Iterator outgoing = schemaModel.getOutWires().iterator();
		while (outgoing.hasNext()) {
			Object next = outgoing.next();
			if (next instanceof DependencyEditModel) {
				GraphicalEditModel target = ((DependencyEditModel) next).getTarget();
				if (target instanceof SchemaEditModel) {
					SchemaEditModel model = (SchemaEditModel) target;
					EObject element = (EObject) model.getSourceObject();
					if (targets.contains(element)) {
						targets.remove(element);
					}
				}
			}
		}
		elements = new EObject[targets.size()];
		targets.toArray(elements);
		return elements;
	}

	public boolean isSameElement(Object potentialSuccessor) {
		return EcoreUtil.equals((EObject) getElement(), (EObject) potentialSuccessor);
	}

	/**
	 * @return
	 */
	public boolean isDirty() {
		return false;
	}

	/**
	 * @return
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Collects models to refresh on the UI thread. The set merges repeated schedules of one model,
	 * but every schedule posts a run, so later runs may find it empty.
	 */
	static class ModifiedModelRefresher implements Runnable {
		public HashSet pendingModels = new HashSet();
		public boolean traceEnabled = false;

		public void schedule(NodeEditPartBase base) {
			if (!(base.getSchemaModel() instanceof SchemaEditModel)) {
				return;
			}
			synchronized (this.pendingModels) {
				this.pendingModels.add(base.getSchemaModel());
			}
			// Without a display the model stays pending until some later schedule posts a run.
			Display display = Display.getDefault();
			if (display != null) {
				display.asyncExec(this);
			}
		}

		public void run() {
			synchronized (this.pendingModels) {
				Object[] models = this.pendingModels.toArray();

				for (int i = 0; i < models.length; i++) {
					GraphicalEditModel model = (GraphicalEditModel) models[i];
					// Property change notifications are held back while a model refreshes and
					// resumed afterwards.
					PropertyChangeDispatcher.suspend();
					if (model instanceof SchemaEditModel) {
						SchemaEditModel schema = (SchemaEditModel) model;
						// Only writable, attached and modified models are refreshed. Every model
						// is dropped from the pending set either way.
						if (!schema.isReadOnly() && model.eResource() != null && model.eResource().isModified()) {
							removeStaleModels(schema.getProject(), model);
							schema.updateLayout();
							model.enable();
						}
					}
					// Resume notifications
					PropertyChangeDispatcher.resume();
					if (traceEnabled) {
						PluginLog.logTrace("Fire on " + model);
					}
					this.pendingModels.remove(model);
				}
			}
		}
	}

	/**
	 * One refresher is shared by all hosts.
	 */
	public static ModifiedModelRefresher modifiedModelRefresher = new ModifiedModelRefresher();

	/**
	 * @return Returns the schemaModel.
	 */
	public SchemaEditModel getSchemaModel() {
		return schemaModel;
	}

	/**
	 * @param project
	 *                The project to set.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * @param schemaModel
	 *                The schemaModel to set.
	 */
	public void setEditModel(SchemaEditModel schemaModel) {
		this.schemaModel = schemaModel;
	}

	public void hideDependencies(AddedModelsCollector elementsToHide, ShowScope scope) {}

	public long getPriority() {
		return -1;
	}

	public void setOptions(ModelChangeEvent event) {}
}
