package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Base class for schema edit models which delegate most of their behaviour to
 * a {@link SchemaEditHost}.
 */
public abstract class DelegatingSchemaEditModel extends AbstractGraphicalEditModel
        implements	com.obvelin.uml.ui.editors.editmodel.SchemaEditModel {

	/**
	 * EMF reflection uses this to identify the class, and the feature IDs 24 to 30 used below are
	 * taken as belonging to it.
	 */
	@Override
    public EClass eStaticClass()
	{
		return com.obvelin.uml.ui.editors.editmodel.EditmodelPackage.Literals.SCHEMA_EDIT_MODEL;
	}

	/**
	 * The model object referenced by this edit model.
	 */
	public org.eclipse.emf.ecore.EObject modelObject = null;

	public EObject getModelObject2() {
		return modelObject;	}

	/**
	 * This setter has no equality check, so assigning the same object still sends a SET
	 * notification for feature 24 when listeners require it.
	 */
	public void setEObject(org.eclipse.emf.ecore.EObject newModelObject)
    {
		EObject oldModelObject = modelObject;
		modelObject = newModelObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldModelObject, modelObject));
	}

	/**
	 * The message of the last load error not yet shown, or null.
	 */
	protected String loadError = null;

	public void setLoadError(String error) {
		loadError = error;
	}

	/**
	 * The default value of the id.
	 */
	public static final String defaultModelId = null;

	/**
	 * The id of this model.
	 */
	public String modelId = defaultModelId;

	/**
	 * The default value of the project.
	 */
	public static final IProject defaultProject = null;

	/**
	 * The project of this model.
	 */
	public IProject project = defaultProject;

	/**
	 * The default value of the model package name.
	 */
	public static final String defaultPackageName = null;

	/**
	 * The model package name.
	 */
	public String modelPackageName = defaultPackageName;

	/**
	 * The default value of the model changed flag.
	 */
	public static final boolean defaultModelChanged = false;

	/**
	 * Whether the model was changed.
	 */
	public boolean modelChanged = defaultModelChanged;

	/**
	 * The default domain factory.
	 */
	public static final EditContext defaultDomainFactory = null;

	/**
	 * The domain factory.
	 */
	public EditContext domainFactory = defaultDomainFactory;

	/**
	 * The default delegate model.
	 */
	public static final SchemaEditHost defaultDelegate = null;

	/**
	 * The delegate model
	 */
	public SchemaEditHost delegate = defaultDelegate;
	
	/**
	 * Disposes the delegate after the superclass has been deactivated.
	 */
	@Override
	public void deactivateTree() {
		// The superclass is deactivated before the delegate is disposed. The field is not cleared,
		// so the disposed delegate stays referenced.
		super.deactivateTree();
		if (delegate != null)
			delegate.dispose();
	}

	/**
	 * Makes the delegate stop listening.
	 */
    public void refresh2() {
		if (delegate != null)
			delegate.stopListening();
	}

	/**
	 * The current delegate is disposed before the new host is installed, so the old one never sees
	 * the element. A null host leaves the model without a delegate. When the new delegate reports
	 * itself deleted, the owner pass is skipped.
	 */
	public void addElementTo(SchemaEditHost newSchemaModel,
			GraphicalEditModel element) {
		getPropertyChangeSupport();
		if (delegate != null) {
			delegate.dispose();
		}
		delegate = newSchemaModel;
		if (delegate != null) {
			delegate.setEditModel(this);
			delegate.onChildRemoved(element);
		}
		if (isReadOnly())
			return;
		setOwner(element);
	}
	
    /**
     * This returns at once when the host is already installed. Otherwise the current delegate is
     * dereferenced without a null check, so one must already be set. The id is taken from the new
     * host's display name before the swap.
     */
    public void addElement(SchemaEditHost newSchemaModel) {
		if (delegate == newSchemaModel)
			return;
		delegate.accepts(this);
		setComment(newSchemaModel.getDisplayName());
		addElementTo(newSchemaModel, this);
	}

	/**
	 * After reparenting, setOwner pushes setParent2 with the new parent through the whole wire and
	 * child tree.
	 */
	@Override
    public void setParent(GraphicalEditModel newParent) {
		super.setParent(newParent);
		layout2();
		setOwner(newParent);
	}

	/**
	 * Clears the parent of the receiver and refreshes its delegate, or updates
	 * the colors if the receiver is read-only.
	 */
	public void layoutChildren() {
		// A selected model is left untouched.
		if (isSelected())
			return;
		getPropertyChangeSupport();
		if (isReadOnly())
			updateColors();
		else {
			// Clearing the parent first lets the delegate refresh names against no parent before
			// its own refresh.
			setParent2(null);
			if (delegate != null) {
				delegate.refresh();
			}
		}
	}

	/**
	 * Opens the delegate's editor for the receiver.
	 */
	public void openEditor() {
		if (delegate != null)
			delegate.clearState();
	}

	/**
	 * Lays out the children of the receiver and of all models reachable through
	 * its child models and wires.
	 */
	public void updateLayout() {	
		DelegatingSchemaEditModel.layoutChildrenIn(this);	}

	/**
	 * The order is depth first: child models are visited before the model itself, and wires
	 * after it. Both lists are copied, so the loops run over a snapshot even if a visited model
	 * changes its child models or wires. No visited set is kept, so the reachable graph must be free
	 * of cycles.
	 */
	private static void layoutChildrenIn(GraphicalEditModel model) {
	      final List<GraphicalEditModel> childModels = new ArrayList<GraphicalEditModel>(
	            model.getChildEditModels());
	      for (final ListIterator iter = childModels.listIterator(); iter.hasNext();) {
	         GraphicalEditModel childModel = (GraphicalEditModel) iter.next();
	         layoutChildrenIn(childModel);
	      }
	      
	      if (model instanceof SchemaEditModel) {
	         ((SchemaEditModel) model).layoutChildren();
	      }
	      
	      final List<GraphicalEditModel> wires = new ArrayList<GraphicalEditModel>(model.getAllWires());
	      for (GraphicalEditModel wire : wires) {
	         layoutChildrenIn(wire);
	      }	
	}

	public String getBaseName() {
		return super.getLabel();
	}
	
	/**
	 * Returns the base name, formatted by the delegate if there is one.
	 */
	@Override
	public final String getLabel() {
		// getLabel is final, but getBaseName is not, so subclasses change the text the delegate
		// formats rather than the formatting.
		String baseName = getBaseName();
		if (delegate != null) {
			return delegate.getTitle(baseName);
		} 
		return baseName;
	}

	public String getTitle() {
		if (delegate != null) {
			return delegate.getTitle();
		}
		return getDisplayName();
	}

	@Override
    public void setDescription(String description) {
		if (delegate != null) {
			delegate.setComment(description);
		}
		super.setDescription(description);
	}

	@Override
    public void setTooltip(String tip) {
		// The tip is kept locally and also becomes the delegate's description, which getText
		// prefers over the superclass text.
		super.setTooltip(tip);
		if (delegate != null) {
			delegate.setDescription(tip);
		}
	}

	/**
	 * Returns the delegate's description if there is one.
	 */
	@Override
    public String getText() {
		if (delegate != null) {
			String comment = delegate.getDescription();
			// A delegate whose description is null falls back to the superclass text.
			if (comment != null) {
				return comment;
			}
		}
		return super.getText();
	}

	/**
	 * Copies the properties into the delegate as well.
	 */
	@Override
    public void setStyle(Properties props) {
		super.setStyle(props);
		applyProperties(props);
	}

	@Override
    public Properties getStyle() {
		// Any non-null delegate properties win. setStyle writes to both sides so the two stay in
		// step.
		Properties properties = getDelegateProperties();
		if (properties != null)
			return properties;
		return super.getStyle();
	}

	public void applyProperties(Properties props) {
		if (delegate != null) {
			delegate.setProperties(props);
		}
	}

	/**
	 * Returns the properties of the delegate model, or null.
	 */
	public Properties getDelegateProperties() {
		if (delegate != null) {
			return delegate.getProperties();
		}
		return null;
	}

    public void setParent2(GraphicalEditModel newParent) {
	      getPropertyChangeSupport();
	      // Names are refreshed only when both an id and a delegate are set. layout2 runs in every
	      // case.
	      if (this.modelId != null && this.delegate != null)
	    	  this.delegate.refreshNames(newParent);
	      layout2();
	}

	public void setOwner(GraphicalEditModel edit) {
	      canConnect(this, edit);
	}
	/**
	 * This follows the same order as layoutChildrenIn: child models, then the model, then its
	 * wires, each over a copied list and with no cycle guard. Every schema model reached gets
	 * the same edit argument.
	 */
	private static void canConnect(GraphicalEditModel element, GraphicalEditModel edit) {
	      final List<GraphicalEditModel> childModels = new ArrayList<GraphicalEditModel>(
	            element.getChildEditModels());
	      for (final ListIterator iter = childModels.listIterator(); iter.hasNext();) {
	         GraphicalEditModel childModel = (GraphicalEditModel) iter.next();
	          canConnect(childModel, edit);
	      }
	      if (element instanceof DelegatingSchemaEditModel) {
	      	((DelegatingSchemaEditModel)element).setParent2(edit);
	      }
	      final List<GraphicalEditModel> wires = new ArrayList<GraphicalEditModel>(
	    		  element.getAllWires());
	      for (final ListIterator iter = wires.listIterator(); iter.hasNext();) {
	         GraphicalEditModel wire = (GraphicalEditModel) iter.next();
	         canConnect(wire, edit);
	      }	
	    }
	
	/**
	 * Creates the delegate model unless there already is one.
	 */
	public void generateCode(
			CreationCommandFactory deploymentFactory, IProject appProject, IProgressMonitor mon) {
		// An existing delegate is kept and no layout runs, so repeated calls are harmless.
		if (delegate != null) {
			return;
		}
		// The factory may return null. In that case no task is begun, layout2 still runs, and a
		// later call tries again.
		delegate = deploymentFactory.createSchema(this, getQualifiedName(), appProject);
		if (delegate != null) {
			delegate.beginTask(mon);
		}
		layout2();
	}

    public void addChildren(Collection acc) {
		if (delegate != null) {
			delegate.collectClientDependencies(acc);
		}
	}

	/**
	 * Creates the delegate models of the receiver and of all models reachable
	 * through its child models and wires.
	 */
    public void regenerateCode(
			CreationCommandFactory deploymentFactory,
			IProject appProject, IProgressMonitor mon)
			throws InterruptedException {
		DelegatingSchemaEditModel.initializeRecursive(deploymentFactory,appProject,this, mon);
	}

	private static void initializeRecursive(
			CreationCommandFactory deploymentFactory, IProject appProject,
			GraphicalEditModel element, IProgressMonitor mon) throws InterruptedException {
		// Elements are marked CREATED before the cancel check, so on cancel the current element is
		// marked but gets no delegate. Models already visited keep their delegates.
		element.setState(com.obvelin.uml.ui.editors.editmodel.EditModelState.CREATED);
		if (mon.isCanceled()) {
			throw new InterruptedException();
		}
		if (element instanceof SchemaEditModel) {
			((SchemaEditModel) element).generateCode(deploymentFactory, appProject, mon);
		}
		final List<GraphicalEditModel> childModels = new ArrayList<GraphicalEditModel>(
				element.getChildEditModels());
		for (final ListIterator iter = childModels.listIterator(); iter
				.hasNext();) {
			DelegatingSchemaEditModel.initializeRecursive(deploymentFactory, appProject,
					(GraphicalEditModel) iter.next(), mon);
		}
		final List<GraphicalEditModel> wires = new ArrayList<GraphicalEditModel>(
				element.getAllWires());
		for (final ListIterator iter = wires.listIterator(); iter
				.hasNext();) {
			DelegatingSchemaEditModel.initializeRecursive(deploymentFactory, appProject,
					(GraphicalEditModel) iter.next(), mon);
		}
	}

	/**
	 * Read-only means the delegate reports itself deleted. Without a delegate the model is never
	 * read-only.
	 */
	public final boolean isReadOnly() {
		if (delegate != null) {
			return delegate.isDeleted();
		}
		return false;
	}

	@Override
    public CommandResult execute(IProgressMonitor mon) {
		if (delegate != null) {
			return delegate.runOperation(mon);
		}
		// Without a delegate the result is always CommandResult.ALWAYS.
		return CommandResult.ALWAYS;
	}

	@Override
    public boolean runCommand(CommandResult action, IProgressMonitor monitor) {
		// This fails only when a delegate exists and refuses the selection.
		if (delegate != null) {
			if (!delegate.selectInEditor(action, monitor)) {
				return false;
			}
		}
		return true;
	}

	@Override
    public void load(IProgressMonitor mon) {
		if (delegate != null) {
			delegate.onEnd(mon);
		}
	}

	@Override
    public void save(IProgressMonitor mon) {
		if (delegate != null) {
			delegate.onBegin(mon);
		}
	}

	/**
	 * Returns the nearest ancestor which is a schema edit model, or null.
	 */
	public SchemaEditModel getParentEditModel() {
		// The walk starts at the parent, so the receiver itself is never returned.
		for (GraphicalEditModel ancestor = getParent(); ancestor != null; ancestor = ancestor
				.getParent()) {
			if (ancestor == null)
				return null;
			if (ancestor instanceof SchemaEditModel)
				return ((SchemaEditModel) ancestor);
		}
		return null;
	}
	@Override
    public boolean isAncestorOf(GraphicalEditModel descendant) {
		// The delegate's accepts decides containment. Without a delegate nothing counts as a
		// descendant.
		if (delegate != null)
			return delegate.accepts(descendant);
		return false;
	}

	/**
	 * Clears the state of the delegate.
	 */
	public void edit() {
		if (delegate != null) {
			delegate.clearState();
		}
	}

	/**
	 * Looks up the project of the receiver or its schema ancestors. When no
	 * project is given, the first one found is assigned to the schema models
	 * passed on the way. When a project is given and a different one is found,
	 * the one found is returned.
	 */
	public IProject resolveProject(IProject app) {
		// Schema models passed before a project is found are collected here and receive it
		// afterwards. Example: this (none) under P1 (none) under P2 (project X). With app null, X
		// is returned, and this and P1 are set to X. With app Y, X is returned and nothing is
		// assigned. Projects are compared by reference.
		List<SchemaEditModel> lowPrecedence = new ArrayList<SchemaEditModel>();
		// first find the project which governs this peach of the hierarchy
		GraphicalEditModel ancestor = this;
		if (app == null) {
			while (ancestor != null) {
				if (ancestor instanceof SchemaEditModel) {
					app = ((SchemaEditModel) ancestor).getProject();
					if (app != null) {
						break;
					}
					lowPrecedence.add((SchemaEditModel) ancestor);
				}
				ancestor = ancestor.getParent();
			}
		} else {
			while (ancestor != null) {
				if (ancestor instanceof SchemaEditModel) {
					IProject newApp = ((SchemaEditModel) ancestor).getProject();
					if (newApp != null){
						if (newApp != app) {
							return newApp;
						}
						break;
					}
					lowPrecedence.add((SchemaEditModel) ancestor);
				}
				ancestor = ancestor.getParent();
			}
		}
		// Both branches return app. The test only guards the assignment, so when nothing is found
		// and app was null, null is returned and nobody is updated.
		if (app != null) {
			for (SchemaEditModel model : lowPrecedence) {
				model.setProject(app);
			}
			return app;
		}
		return app;
	}
	@Override
	public GraphicalEditModel insertChild(GraphicalEditModel newChild, int index) {
		// A null child is returned and nothing is inserted.
		if (newChild == null)
			return newChild;
		if (newChild instanceof com.obvelin.uml.ui.editors.editmodel.SchemaEditModel) {
			com.obvelin.uml.ui.editors.editmodel.SchemaEditModel schemaChild = (com.obvelin.uml.ui.editors.editmodel.SchemaEditModel)newChild;
			Object element = schemaChild.getSourceObject();
			IProject movedFromApp = schemaChild.getProject();
			IProject movedToApp = getProject();
			// A child without a project takes the receiver's, or one resolved from the schema
			// ancestors. The same project is then given to every schema model among the child's
			// EMF contents.
			if (movedFromApp == null) {
				if (movedToApp == null)
					movedToApp = resolveProject(movedToApp);
				if (movedToApp != null) {
					schemaChild.setProject(movedToApp);
					// now update the indirect children
					for (Iterator iter = schemaChild.eAllContents(); iter.hasNext();) {
						Object o = iter.next();
						if (o instanceof com.obvelin.uml.ui.editors.editmodel.SchemaEditModel) {
							((com.obvelin.uml.ui.editors.editmodel.SchemaEditModel) o).setProject(movedToApp);
						}
					}
				}
			} else {
				// A child with its own project is checked against the receiver's, or against the
				// one resolved from the child's project. A reference mismatch shows an error, but
				// insertion still proceeds.
				if (movedToApp == null)
					movedToApp = resolveProject(movedFromApp);
				if (movedFromApp != movedToApp) {
					// alert the user
					MessageDialog.openError(UMLPlugin.getShell(),
							Messages.getMessage(332),
							Messages.getMessage(333));
				}
			}
			// A child sharing the receiver's source object is returned without being inserted,
			// after the project handling above has already run.
			if (element != null && element == getSourceObject()) {
				return newChild;
			}
		}
		return super.insertChild(newChild, index);
	}
	/**
	 * Finds the schema edit model whose source object is the given object,
	 * searching the receiver, its child models and its wires.
	 * 
	 * @param newSchema
	 *            the model object corresponding to the desired edit model
	 * @return the matching schema edit model or null
	 */
	public SchemaEditModel findEditModel(Object newSchema) {
		return DelegatingSchemaEditModel.findByElementIn(this, newSchema);
	}

	/**
	 * Finds the schema edit model whose source object is the given object.
	 * 
	 * @param newSchema
	 *            the model object corresponding to the desired edit model
	 * @return a hierarchical child of the receiver or null
	 */
	private static SchemaEditModel findByElementIn(GraphicalEditModel model, Object newSchema) {
		// Matches use identity (==), and the first hit wins in the order: self, child models,
		// wires. A null argument matches a schema model whose source object is null.
		if (model instanceof SchemaEditModel) {
			SchemaEditModel schemaEdit = (SchemaEditModel)model;
			if (schemaEdit.getSourceObject() == newSchema)
				return schemaEdit;
		}
		final List<GraphicalEditModel> childModels = new ArrayList<GraphicalEditModel>(
				model.getChildEditModels());
		for (final ListIterator<GraphicalEditModel> iter = childModels
				.listIterator(); iter.hasNext();) {
			GraphicalEditModel childModel = iter.next();
			SchemaEditModel hierarchicalChild = DelegatingSchemaEditModel.findByElementIn(childModel,
					newSchema);
			if (hierarchicalChild != null) {
				return hierarchicalChild;
			}
		}
		final List<GraphicalEditModel> wires = new ArrayList<GraphicalEditModel>(
				model.getAllWires());
		for (GraphicalEditModel wire: wires) {
			SchemaEditModel hierarchicalChild = DelegatingSchemaEditModel.findByElementIn(wire,
					newSchema);
			if (hierarchicalChild != null) {
				return hierarchicalChild;
			}
		}
		return null;
	}

	/**
	 * @param obj
	 *            the object under consideration
	 * @return whether the delegate model takes the object as its element
	 */
	public boolean containsObject(Object obj) {
		// Without a delegate no object is contained.
		if (getLayout() == null)
			return false;
		return (getLayout().containsObject(obj));
	}

	/**
	 * Finds the schema edit model which contains the given object, searching
	 * the receiver, its child models and its wires.
	 * 
	 * @param newSchema
	 *            the model object corresponding to the desired edit model
	 * @return a hierarchical child of the receiver or null
	 */
	public SchemaEditModel findParentModel(Object newSchema) {
		return DelegatingSchemaEditModel.findContainingIn(this, newSchema);
	}

	/**
	 * Finds the schema edit model which contains the given object.
	 * 
	 * @param newSchema
	 *            the model object corresponding to the desired edit model
	 * @return a hierarchical child of the receiver or null
	 */
	private static SchemaEditModel findContainingIn(GraphicalEditModel model, Object newSchema) {
		// The search order and first-match rule are the same as in findByElementIn, using
		// containsObject.
		if (model instanceof SchemaEditModel) {
			SchemaEditModel schemaEdit = (SchemaEditModel)model;
			if (schemaEdit.containsObject(newSchema))
				return schemaEdit;
		}
		final List<GraphicalEditModel> childModels = new ArrayList<GraphicalEditModel>(
				model.getChildEditModels());
		for (final ListIterator<GraphicalEditModel> iter = childModels
				.listIterator(); iter.hasNext();) {
			GraphicalEditModel childModel = iter.next();
			SchemaEditModel hierarchicalChild = DelegatingSchemaEditModel.findContainingIn(childModel,
					newSchema);
			if (hierarchicalChild != null) {
				return hierarchicalChild;
			}
		}
		final List<GraphicalEditModel> wires = new ArrayList<GraphicalEditModel>(
				model.getAllWires());
		for (GraphicalEditModel wire: wires) {
			SchemaEditModel hierarchicalChild = DelegatingSchemaEditModel.findContainingIn(wire,
					newSchema);
			if (hierarchicalChild != null) {
				return hierarchicalChild;
			}
		}
		return null;
	}

	/**
	 * Takes over the delegate's priority as timestamp before invoking the
	 * superclass routine.
	 */
	@Override
	public void touch() {
		// The timestamp is taken from the priority before super.touch, so after touching, isLocked2
		// sees them equal.
		if (delegate != null) {
			setTimestamp(delegate.getPriority());
		}
		super.touch();

	}
	
    public boolean isHidden() {
		// A locked model is never hidden.
		if (isLocked())
			return false;
		if (delegate != null) {
			return delegate.canEdit();
		}
		return false;
	}
    public boolean isExpandable() {
		if (delegate != null) {
			return delegate.isModifiable();
		}
		return false;
	}
    public boolean isSelectable() {
		if (delegate != null) {
			return delegate.isDeleted();
		}
		return false;
	}
    public boolean isResizable() {
		if (delegate != null) {
			return delegate.canDrop();
		}
		return false;
	}

	/**
	 * Renames the field in the delegate, then invokes the superclass.
	 */
	public void setDisplayName2(String newName) {
		if (delegate != null) {
			delegate.renameField(newName);
		}
		super.setDisplayName(newName);
	}

	public boolean isMovable() {
		if (delegate != null) {
			return delegate.isValid();
		}
		return false;
	}

	public boolean isLocked2() {
		if (delegate == null) {
			return false;
		}
		long priority = delegate.getPriority();
		// A priority of -1 locks only when the delegate can edit; otherwise the result falls
		// through to modelChanged. Any other priority locks when it differs from the timestamp.
		// Example: priority 5 and timestamp 5 give modelChanged.
		if (priority == -1 && delegate.canEdit())
			return true;
		long lastModified = getTimestamp();
		if (priority != -1 && priority != lastModified)
			return true;
		return modelChanged;
	}

	/**
	 * Returns the delegate's provider, the domain factory, or the superclass
	 * controller, in this order.
	 */
	@Override
    public EditContext getController() {
		if (delegate != null) {
			// The delegate's provider is returned even when it is null, so the domain factory is
			// used only without a delegate.
			return delegate.getContext();
		}
		if (domainFactory != null) {
			return domainFactory;
		}
		return super.getController();
	}

	/**
	 * Returns the value of the '<em><b>Id</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Id</em>' attribute.
	 */
	public String getQualifiedName() {
		return modelId;
	}

	/**
	 * Sets the value of the '<em>Id</em>' attribute.
	 * 
	 * @param newId
	 *            the new value of the '<em>Id</em>' attribute.
	 */
	public void setComment(String newId) {
		// An equal id returns without notifying. When the current id is null the check is skipped,
		// so null to null still notifies.
		if (modelId != null && modelId.equals(newId))
			return;
		String oldId = modelId;
		modelId = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldId, modelId));
	}

	/**
	 * Returns the project of the delegate, or the project of this model if
	 * there is no delegate.
	 * 
	 * @return the project.
	 */
	public IProject getProject() {
		// With a delegate, the project field is bypassed entirely.
		if (delegate != null) {
			return delegate.getProject();
		}
		return project;
	}

	/**
	 * Sets the project of this model.
	 * 
	 * @param newProject
	 *            the new project.
	 */
	public void setProject(IProject newProject) {
		if (delegate != null) {
			delegate.setProject(newProject);
		}
		// The field is replaced and notified even when the project is unchanged.
		IProject oldProject = project;
		project = newProject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldProject, project));
	}

	/**
	 * Returns the model package name.
	 * 
	 * @return the model package name.
	 */
	public String getPath() {
		return modelPackageName;
	}

	/**
	 * Applies the options provided by updating first the delegate model and then
	 * this model.
	 * 
	 * @param options
	 */
	@Override
	public void addListener(ModelChangeEvent options) {
		// The delegate gets the options first, then the superclass. Kinds 1 and 2 also apply a
		// map, and their value must be a HashMap or the cast throws. Other kinds stop after the
		// superclass.
		if (delegate != null) {
			delegate.setOptions(options);
		}
		super.addListener(options);
		switch (options.getKind()) {
		case 1:
			applyIdMap((HashMap) options.getValue());
			break;
		case 2:
			applyNameMap((HashMap) options.getValue());
			break;
		default:
			break;
		}
	}
	public void applyIdMap(HashMap map) {
		String oldId = getQualifiedName();
		// A null id stays null.
		if (oldId != null) {
			setComment(DiagramNameHelper.getModelLoader().expandTemplate(oldId, map));
		}
	}
	public void applyNameMap(HashMap namesMap) {
		if (getQualifiedName() != null) {
			// Lookup uses the current id. An id missing from the map is left as is.
			String newName = (String) namesMap.get(getQualifiedName());
			if (newName != null) {
				setComment(newName);
			}
		}
	}

	/**
	 * Signals a change of the model package name.
	 */
	public void validate2() {
		fireChange("Model.package.name"); //$NON-NLS-1$
	}

	/**
	 * Sets the model package name.
	 * 
	 * @param newPackageName
	 *            the new model package name.
	 */
	public void setAlias(String newPackageName) {
		// An equal name returns without notifying or firing. Null always proceeds. The property
		// change fires after the EMF notification.
		if (newPackageName != null && newPackageName.equals(modelPackageName))
			return;
		String oldPackageName = modelPackageName;
		modelPackageName = newPackageName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldPackageName, modelPackageName));
		validate2();
	}

	/**
	 * Sets the value of the '<em>Model Changed</em>' attribute.
	 * 
	 * @param newModelChanged
	 *            the new value of the '<em>Model Changed</em>' attribute.
	 */
	public void prepareTransfer() {
		setModified(true);
	}

	public void setModified(boolean newModelChanged) {
		// This notifies even when the value does not change.
		boolean oldModelChanged = modelChanged;
		modelChanged = newModelChanged;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					28, oldModelChanged, modelChanged));
		}
	}

	/**
	 * Sets the domain factory.
	 * 
	 * @param newDomainFactory
	 *            the new domain factory.
	 */
	public void setDomainFactory(EditContext newDomainFactory) {
		EditContext oldDomainFactory = domainFactory;
		domainFactory = newDomainFactory;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					29, oldDomainFactory, domainFactory));
		}
	}

	/**
	 * Returns the delegate model.
	 * 
	 * @return the delegate model.
	 */
	public SchemaEditHost getLayout() {
		return delegate;
	}

	/**
	 * Sets the delegate model.
	 * 
	 * @param newDelegateModel
	 *            the new value of the '<em>Delegate</em>' attribute.
	 */
	public void setLayout(SchemaEditHost newDelegateModel) {
		// Unlike addElementTo, the old delegate is not disposed and the new one is not given
		// the model.
		SchemaEditHost oldDelegateModel = delegate;
		delegate = newDelegateModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldDelegateModel, delegate));
	}

	/**
	 * Returns the value of the feature with the given ID.
	 */
	@Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature 24 resolves proxies only when asked. Feature 28 reports isLocked2 rather than the
		// modelChanged field, and 29 may come from the delegate.
		switch (featureID) {
		case 24:
			if (resolve)
				return getEObject();
			return getModelObject2();
		case 25:
			return getQualifiedName();
		case 26:
			return getProject();
		case 27:
			return getPath();
		case 28:
			return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return getController();
		case 30:
			return getLayout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Sets the value of the feature with the given ID.
	 */
	@Override
    public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 24:
			setEObject((org.eclipse.emf.ecore.EObject) newValue);
			return;
		case 25:
			setComment((String) newValue);
			return;
		case 26:
			setProject((IProject) newValue);
			return;
		case 27:
			setAlias((String) newValue);
			return;
		case 28:
			setModified(((Boolean) newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((EditContext) newValue);
			return;
		case 30:
			setLayout((SchemaEditHost) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets the feature with the given ID to its default value.
	 */
	@Override
    public void eUnset(int featureID) {
		switch (featureID) {
		case 24:
			setEObject((org.eclipse.emf.ecore.EObject) null);
			return;
		case 25:
			setComment(defaultModelId);
			return;
		case 26:
			setProject(defaultProject);
			return;
		case 27:
			setAlias(defaultPackageName);
			return;
		case 28:
			setModified(defaultModelChanged);
			return;
		case 29:
			setDomainFactory(defaultDomainFactory);
			return;
		case 30:
			setLayout(defaultDelegate);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Returns whether the feature with the given ID differs from its default.
	 */
	@Override
    public boolean eIsSet(int featureID) {
		// These cases read the raw fields, so 26 checks the project field even when getProject
		// answers from the delegate.
		switch (featureID) {
		case 24:
			return modelObject != null;
		case 25:
			return defaultModelId == null ? modelId != null : !defaultModelId
					.equals(modelId);
		case 26:
			return defaultProject == null ? project != null : !defaultProject
					.equals(project);
		case 27:
			return defaultPackageName == null ? modelPackageName != null
					: !defaultPackageName.equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return defaultDomainFactory == null ? domainFactory != null
					: !defaultDomainFactory.equals(domainFactory);
		case 30:
			return defaultDelegate == null ? delegate != null : !defaultDelegate
					.equals(delegate);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Returns the resolved model object, or the delegate's element if the
	 * delegate is persistent.
	 */
	public Object getSourceObject() {
		// The resolved model object wins. The delegate's element is used only when the delegate is
		// persistent (isDirty: the UML element hosts answer true, the EMF node host, whose element
		// is this model's object, false).
		EObject modelObject = getEObject();
		if (modelObject != null)
			return modelObject;
		if (delegate != null && delegate.isDirty()) {		
			return delegate.getElement();
		}
		return null;
	}
	
	/**
	 * Return the Java element of the delegate model, or null.
	 */
	public Object getModelObject() {
		if (delegate != null) {
			return delegate.getJavaElement();
		}
		return null;
	}
	
	/**
	 * Return the model object, resolving it if it is a proxy.
	 */
	public EObject getEObject() {
		// Resolution replaces the field. RESOLVE is sent only when a different object comes back.
		if (modelObject != null && modelObject.eIsProxy()) {
			InternalEObject oldModelObject = (InternalEObject) modelObject;
			modelObject = eResolveProxy(oldModelObject);
			if (modelObject != oldModelObject) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 24, oldModelObject, modelObject));
			}
		}
		return modelObject;
	}

	/**
	 * @param result
	 *            Adds the dependency targets of this model to the vector provided
	 */
	public void setChildren(Vector result) {
		// This collects targets of dependency wires from getOutWires and skips wires pointing back
		// at the receiver. Duplicates are kept.
		List outWires = getOutWires();
		for (Iterator iter = outWires.iterator(); iter.hasNext();) {
			Object encl = iter.next();
			if (encl instanceof DependencyEditModel){
				GraphicalEditModel child = ((DependencyEditModel)encl).getTarget();
				if (child != this) {
					result.addElement(child);
				}
			}
		}
	}

	/**
	 * @param result
	 *            Adds the dependency sources of this model to the vector provided
	 */
	public void setEdges(Vector result) {
		// This collects sources of dependency wires from getInWires and skips the receiver.
		// Duplicates are kept.
		List inWires = getInWires();
		for (Iterator iter = inWires.iterator(); iter.hasNext();) {
			Object encl = iter.next();
			if (encl instanceof DependencyEditModel){
				GraphicalEditModel parent = ((DependencyEditModel)encl).getSource();
				if (parent != this) {
					result.addElement(parent);
				}
			}
		}
	}
	public void setSourceItems(Vector result) {
		DelegatingSchemaEditModel.collectTargetsRecursive(this, result, new HashSet());
	}

	/**
	 * The explored set stops cycles, but rc can still hold duplicates. Example: with A to B, A to
	 * C and B to C, rc becomes B, C, C.
	 */
	private static void collectTargetsRecursive(GraphicalEditModel model, Vector rc, HashSet explored) {
		if (explored.contains(model))
			return;
		explored.add(model);
		
		Vector immediateDescendants = new Vector();
		if (model instanceof SchemaEditModel) {
			((SchemaEditModel)model).setChildren(immediateDescendants);
		}
		List childModels = model.getChildEditModels();
		for (Iterator iter = childModels.iterator(); iter.hasNext();) {
			GraphicalEditModel ed = (GraphicalEditModel)iter.next();
			DelegatingSchemaEditModel.collectTargetsRecursive(ed, immediateDescendants, explored);
		}
		rc.addAll(immediateDescendants);
		
		for (Iterator iter = immediateDescendants.iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel)iter.next();
			collectTargetsRecursive(element, rc, explored);
		}
	}
	
	public void setTargetItems(Vector result) {
		DelegatingSchemaEditModel.collectSourcesRecursive(this, result, new HashSet());
	}
	
	/**
	 * This mirrors collectTargetsRecursive, using setEdges to go upstream.
	 */
	private static void collectSourcesRecursive(GraphicalEditModel model, Vector rc, HashSet explored) {
		if (explored.contains(model))
			return;
		explored.add(model);
		
		Vector immediateAncestors = new Vector();
		if (model instanceof SchemaEditModel) {
			((SchemaEditModel)model).setEdges(immediateAncestors);
		}
		
		List childModels = model.getChildEditModels();
		for (Iterator iter = childModels.iterator(); iter.hasNext();) {
			GraphicalEditModel ed = (GraphicalEditModel)iter.next();
			DelegatingSchemaEditModel.collectSourcesRecursive(ed, immediateAncestors, explored);
		}		
		rc.addAll(immediateAncestors);
		
		for (Iterator iter = immediateAncestors.iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel)iter.next();
			collectSourcesRecursive(element, rc, explored);			
		}
	}

	public SchemaEditModel[] getNestedModels() {
		Vector ancestors = new Vector();
		setSourceItems(ancestors);
		// Every collected element must be a SchemaEditModel, or copyInto throws
		// ArrayStoreException.
		SchemaEditModel[] parents = new SchemaEditModel[ancestors.size()];
		ancestors.copyInto(parents);
		return parents;
	}
	
	public SchemaEditModel[] getSubItems() {
		Vector descendants = new Vector();
		setTargetItems(descendants);
		SchemaEditModel[] children = new SchemaEditModel[descendants.size()];
		descendants.copyInto(children);
		return children;
	}
    public WireEditModel[] getWires2() {
		// The set drops repeated wires, and the array order is unspecified.
		HashSet edges = new HashSet();
		List outWires = getOutWires();
		for (Iterator iter = outWires.iterator(); iter.hasNext();) {
			Object encl = iter.next();
			if (encl instanceof DependencyEditModel){
				edges.add(encl);
			}
		}
		DependencyEditModel[] children = new DependencyEditModel[edges.size()];
		edges.toArray(children);
		return children;
	}
	
	public void updateWithScope(AddedModelsCollector creations,ShowScope kind) {

	}
    public SchemaEditModel[] getChildren2() {
		HashSet children = new HashSet();
		List outWires = getOutWires();
		for (Iterator iter = outWires.iterator(); iter.hasNext();) {
			Object encl = iter.next();
			if (encl instanceof DependencyEditModel){
				GraphicalEditModel child = ((DependencyEditModel)encl).getTarget();
				if (child != this) {
					children.add(child);
				}
			}
		}
		// Each target must be a SchemaEditModel, or toArray throws ArrayStoreException.
		SchemaEditModel rc[] = new SchemaEditModel[children.size()];
		children.toArray(rc);
		return rc;
	}

	public SchemaEditModel[] getSiblings() {
		HashSet parents = new HashSet();
		List inWires = getInWires();
		for (Iterator iter = inWires.iterator(); iter.hasNext();) {
			Object enclosing = iter.next();
			if (enclosing instanceof DependencyEditModel){
				GraphicalEditModel parent = ((DependencyEditModel)enclosing).getSource();
				if (parent != this) {
					parents.add(parent);
				}
			}
		}
		SchemaEditModel rc[] = new SchemaEditModel[parents.size()];
		parents.toArray(rc);
		return rc;
	}

	/**
	 * @return whether the delegate has client dependencies
	 */
    public boolean isConnected() {
		if (delegate != null)
			return delegate.hasClientDependencies();
		return false;
	}
	/**
	 * @return whether the delegate has visible dependencies
	 */
	public boolean isShowingMembers() {
		if (delegate != null)
			return delegate.hasVisibleDependencies();
		return false;
	}
	public boolean isDirty2() {
		List outWires = getOutWires();
		for (Iterator iter = outWires.iterator(); iter.hasNext();) {
			Object encl = iter.next();
			if (encl instanceof DependencyEditModel){
				// This is true as soon as any dependency wire appears among getOutWires.
				return true;
			}
		}
		return false;
	}
	
	public void refreshWithScope(AddedModelsCollector creations, ShowScope kind) {
		if (delegate != null)
			delegate.showDependencies(creations, kind);
	}
	public void loadFrom(AddedModelsCollector creations, IProgressMonitor mon) {	
		ILayoutFactory.DefaultFactory.createDependencyLayout(DiagramKind.instance, this, creations).layout(mon);
	}
	
	@Override
    public String toString() {
		// Proxies print only the superclass form.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: "); //$NON-NLS-1$
		result.append(modelId);
		result.append(", project: "); //$NON-NLS-1$
		result.append(project);
		result.append(", modelPackageName: "); //$NON-NLS-1$
		result.append(modelPackageName);
		result.append(", modelChanged: "); //$NON-NLS-1$
		result.append(modelChanged);
		result.append(", domainFactory: "); //$NON-NLS-1$
		result.append(domainFactory);
		result.append(", delegateModel: "); //$NON-NLS-1$
		result.append(delegate);
		result.append(')');
		return result.toString();
	}


}
