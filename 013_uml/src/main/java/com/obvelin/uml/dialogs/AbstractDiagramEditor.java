/*
 * Base class for Eclipse GEF editors that open a diagram file as an EMF edit model and show it in
 * a ruler-wrapped graphical viewer. The workbench calls init, which calls setInput; setInput loads
 * the model through the EditContext's factory, or builds an empty fallback model and disables the
 * editor when loading fails. createPartControl then builds a view form holding a logo area, the
 * subclass toolbar and the viewer, and initializeGraphicalViewer puts the model into the viewer
 * and registers the zoom actions. The model, the editing domain, a bit set of saving, loading and
 * suppressed flags, and the enabled flag are shared by all of these steps. Preference changes
 * rebuild the toolbars or refresh the model, the save paths write through the factory, and dispose
 * unregisters the listeners and clears the fields.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.diagram.BaseDiagramEditor;
import com.obvelin.uml.diagram.DiagnosticImpl;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.ElementCode;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.FileOverwriteChecker;
import com.obvelin.uml.diagram.GroupAction;
import com.obvelin.uml.diagram.HideElementAction;
import com.obvelin.uml.diagram.ModelEditingDomain;
import com.obvelin.uml.diagram.MoveDownAction;
import com.obvelin.uml.diagram.MoveLeftAction;
import com.obvelin.uml.diagram.MoveRightAction;
import com.obvelin.uml.diagram.MoveSlowDownAction;
import com.obvelin.uml.diagram.MoveSlowLeftAction;
import com.obvelin.uml.diagram.MoveSlowRightAction;
import com.obvelin.uml.diagram.MoveSlowUpAction;
import com.obvelin.uml.diagram.MoveUpAction;
import com.obvelin.uml.diagram.NewFileWizard;
import com.obvelin.uml.diagram.SchemaEditHost;
import com.obvelin.uml.diagram.SelectionDeleteAction;
import com.obvelin.uml.diagram.support.ThemeColors;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.AlignmentAction;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.gef.ui.actions.ZoomOutAction;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.rulers.RulerComposite;
import org.eclipse.gef.ui.stackview.CommandStackInspectorPage;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.views.navigator.LocalSelectionTransfer;

/**
 * Subclasses supply the diagram name, adapter factories, toolbar and edit part factory. The editor
 * acts as its own selection provider by forwarding to the graphical viewer, and it listens to the
 * plug-in preference store.
 */
public abstract class AbstractDiagramEditor extends BaseDiagramEditor implements

		IDiagramEditor, IPropertyChangeListener, ISelectionProvider {

	/** no state flag */
	static final int FLAG_NONE = 0x0;

	/** saving flag */
	static final int FLAG_FIRST = 0x1;

	/** loading flag */
	static final int FLAG_SECOND = 0x2;

	/** suppresed flag */
	static final int FLAG_THIRD = 0x4;

	/**
	 * Wraps the viewer control; getContentControl hands it to the view form as the content area.
	 */
	protected RulerComposite rulers;

	/**
	 * Created in the constructor by createCommandStack; setProject forwards project changes to it,
	 * and dispose sets it to null.
	 */
	ModelEditingDomain editingDomain;

	/**
	 * Built lazily by getKeyHandler and used as the parent of the viewer's own key handler.
	 */
	private KeyHandler keyHandler;

	/**
	 * Composed in the constructor from getAdapterFactories; dispose disposes it and then sets it
	 * to null.
	 */
	public ComposedAdapterFactory adapterFactory;

	/**
	 * Right-hand composite holding the license label and the logo toolbar; propertyChange empties
	 * and refills it.
	 */
	protected Composite container;

	/**
	 * Subclass toolbar from createToolBar, replaced when a toolbar or style preference changes.
	 */
	private ToolBar toolBar;

	protected IProject project;

	/**
	 * Set by setInput through loadModel; it is null before that and after dispose, and
	 * createPartControl builds nothing while it is null.
	 */
	public DiagramEditModel model;

	public EditContext modelStorage;

	/**
	 * Added to the eAdapters of the model's resource once a model loads, and removed again in
	 * dispose.
	 */
	protected EditModelAdapter resourceAdapter = new EditModelAdapter(this);

	/** flag set used for internal state */
	protected int flags = FLAG_NONE;

	/**
	 * Registered with the workspace in setInput once an editor input exists; it is removed when
	 * the input changes and in dispose.
	 */
	public ResourceChangeHandler2 resourceListener = new ResourceChangeHandler2(
			this);

	/**
	 * Cleared when loading or init fails; isDirty, dispose, isEditable and
	 * initializeGraphicalViewer all check it.
	 */
	public boolean enabled = true;

	/**
	 * Makes the viewer selection match the GraphicalEditModel elements of the given selection and
	 * ignores any other elements. A part that is already selected is kept, a new part is appended
	 * and revealed, and every other selected part is deselected. For example, with parts A and B
	 * selected and a selection of B and C, C is appended, B stays and A is deselected.
	 */
	public void syncSelection(ISelection selection) {
		// An empty selection returns here, so it leaves the viewer selection as it is instead of
		// clearing it.
		if (getGraphicalViewer() == null || selection.isEmpty()) {
			return;
		}
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		EditPartViewer viewer = getGraphicalViewer();
		// Snapshot of the current selection; whatever is still in it after the next loop is
		// deselected.
		HashSet set = new HashSet();
		for (Iterator i = viewer.getSelectedEditParts().iterator(); i.hasNext();) {
			Object current = i.next();
			set.add(current);
		}
		IStructuredSelection structured = (IStructuredSelection) selection;
		for (Iterator it = structured.iterator(); it.hasNext();) {
			Object current = it.next();
			if (current instanceof GraphicalEditModel) {
				EditPart part = (EditPart) viewer.getEditPartRegistry().get(
						current);
				// A part that is already selected is removed from the snapshot so it survives the
				// deselect pass.
				if (set.contains(part)) {
					set.remove(part);
					continue;
				}
				viewer.appendSelection(part);
				viewer.reveal(part);
			}
		}
		// Parts that the incoming selection did not name are deselected.
		for (Iterator j = set.iterator(); j.hasNext();) {
			EditPart part = (EditPart) j.next();
			viewer.deselect(part);
		}
	}

	/**
	 * Simple Constructor.
	 */
	public AbstractDiagramEditor(EditContext modelStorage) {
		super();
		this.modelStorage = modelStorage;
		// The adapter factory has to exist before createCommandStack runs, because that method
		// reads the field.
		adapterFactory = new ComposedAdapterFactory(getAdapterFactories());
		editingDomain = createCommandStack();
		// Registers the preference listener that drives propertyChange; dispose removes it.
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(
				this);
	}

	/**
	 * Wraps a plain EMF command stack in a ModelEditingDomain built on adapterFactory. Subclasses
	 * may override this to supply another domain.
	 */
	protected ModelEditingDomain createCommandStack() {
		BasicCommandStack stack = new BasicCommandStack();
		return new ModelEditingDomain(adapterFactory, stack);
	}

	/**
	 * Tests whether a flag bit is set.
	 * 
	 * @param flag
	 *            the flag bit.
	 * @return true if the flag is turned on.
	 */
	protected boolean hasFlag(int flag) {
		// Every bit of the mask must be set: with flags 0x1, hasFlag(0x3) gives 0x1 != 0x3 and
		// returns false.
		if ((flags & flag) == flag) {
			return true;
		}

		return false;
	}

	/**
	 * Sets a flag bit.
	 * 
	 * @param flag
	 *            a flag value.
	 * @param value
	 *            the flag bit.
	 */
	protected void setFlag(int flag, boolean value) {
		if (value) {
			// OR sets only the given bits, and the AND with the complement clears only them; for
			// example, clearing 0x1 from 0x5 leaves 0x4.
			flags |= flag;
		} else {
			flags &= ~flag;
		}
	}

	/**
	 * Determines if the editor is in saving state or not.
	 * 
	 * @return true if the editor is in saving state.
	 */
	public boolean isSaving() {
		// The saving state is the FLAG_FIRST bit, which doSave holds for the length of a save.
		return hasFlag(FLAG_FIRST);
	}

	/**
	 * Determines if the editor is in loading state.
	 * 
	 * @return true if the editor is in loading state.
	 */
	protected boolean isLoading() {
		// The loading state is the FLAG_SECOND bit, which loadModel holds around the factory load.
		return hasFlag(FLAG_SECOND);
	}

	/**
	 * Sets the editor's save flag.
	 * 
	 * @param isSuspended
	 *            a value to set.
	 */
	protected void setSaving(boolean isSuspended) {
		setFlag(FLAG_FIRST, isSuspended);
	}

	/**
	 * Sets the editor's load flag.
	 * 
	 * @param isSuspended
	 *            a value to set.
	 */
	protected void setLoading(boolean isSuspended) {
		setFlag(FLAG_SECOND, isSuspended);
	}

	/**
	 * The suppressed state is the FLAG_THIRD bit and is independent of the other two flags.
	 */
	protected boolean isSuppressed() {
		return hasFlag(FLAG_THIRD);
	}

	protected void setSuppressed(boolean isSuppressed) {
		setFlag(FLAG_THIRD, isSuppressed);
	}

	@Override
	public String getTitleToolTip() {
		String titleToolTip = super.getTitleToolTip();
		// String.valueOf turns a null diagram name into the text "null" instead of throwing.
		return String.valueOf(getDiagramName()) + " - " + titleToolTip;
	}

	public abstract String getDiagramName();

	public FigureCanvas getFigureCanvas() {
		// Works only after createGraphicalViewer has created the viewer control.
		return (FigureCanvas) getGraphicalViewer().getControl();
	}

	/**
	 * Fills container with a two-column grid: a label with the license type text, then a toolbar
	 * holding one logo item whose click is handled by ShowDialogListener. The full logo is used
	 * only when both the image and text toolbar preferences are on; otherwise the short logo is
	 * used. The flat style follows the flat-toolbar preference.
	 */
	private void createLogoToolBar() {
		final boolean imagetoolbar = UMLPreferences.isToolBarImage();
		final boolean texttoolbar = UMLPreferences.isToolBarText();
		final boolean flattoolbar = UMLPreferences.isFlatToolBar();

		int style = SWT.HORIZONTAL;
		if (flattoolbar)
			style |= SWT.FLAT;

		GridLayout layoutgridlayout = new GridLayout();
		// Two columns place the label and the logo toolbar side by side on one row.
		layoutgridlayout.numColumns = 2;
		layoutgridlayout.marginHeight = 0;

		container.setLayout(layoutgridlayout);

		final Label labellicensetypename = new Label(container, SWT.NONE);
		labellicensetypename.setText(LicenseManager
				.getLicenseTypeForLogo(DiagramKind.instance));
		labellicensetypename
				.setForeground(ThemeColors.LOGO_TEXT_COLOR);

		final ToolBar toolbar = new ToolBar(container, style);

		final ToolItem item = new ToolItem(toolbar, SWT.NONE);
		if (imagetoolbar && texttoolbar)
			item.setImage(Images.getImage(Images.LOGO_FULL));
		else
			item.setImage(Images.getImage(Images.LOGO_SHORT));

		item.addSelectionListener(new ShowDialogListener(this));

		// Laying out the parent and then the container makes controls added during a rebuild from
		// propertyChange show at once.
		container.getParent().layout();
		container.layout();
	}

	/**
	 * Handles two independent groups of keys. Toolbar and style keys rebuild the subclass toolbar
	 * in the same parent and recreate the logo area. Font, colour, style, notation and
	 * status-indication keys refresh the model. The zoom-saving key writes the current view state
	 * into the model or resets it. Style and notation keys go through both the rebuild and the
	 * refresh.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		String prop = event.getProperty();
		if (prop.equals("UMLPreference.style")
				|| prop.equals("UMLClassDiagramPreference.toolBar.flat")
				|| prop.equals("UMLClassDiagramPreference.toolBar.image")
				|| prop.equals("UMLClassDiagramPreference.toolBar.text")
				|| prop.equals("UMLPreference.notation")) {

			// The toolbar is null before createPartControl and after dispose, so no rebuild
			// happens then.
			if (toolBar != null && !toolBar.isDisposed()) {
				Composite parent = toolBar.getParent();

				toolBar.dispose();
				toolBar = createToolBar(parent);

				// The grandparent is laid out first so the new toolbar's size is taken into
				// account before the parent arranges it.
				parent.getParent().layout(true);
				parent.layout(true);
			}
			// Old children are disposed first; otherwise createLogoToolBar would add a second
			// label and toolbar to the two-column grid.
			Control[] controls = container.getChildren();
			for (int i = 0; i < controls.length; i++) {
				if (!controls[i].isDisposed()) {
					controls[i].dispose();
				}
			}
			this.createLogoToolBar();
		}

		if (prop.equals("UMLPreference.options.font")) {
			refresh();
			refresh();
		} else if (prop.equals("UMLPreference.style")
				|| prop.equals("UMLPreference.textcolor")
				|| prop.equals("UMLPreference.archetypecolor")
				|| prop.equals("UMLPreference.naturecolor")
				|| prop.equals("UMLPreference.notation")
				|| prop
						.equals("UMLClassDiagramPreference.generalProperties.code.status.indication")) {
			refresh();

		} else if (prop
				.equals("UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation")) {

			// With the preference off, the stored zoom is reset to 1.0 and the two position fields
			// to 0. With it on, the current zoom and viewport location are captured, the x
			// coordinate going to setGridSize and the y coordinate to setMarginX. For example,
			// zoom 1.5 at (120, 40) stores 1.5, 120 and 40.
			DiagramEditModel model = getEditModel();
			if (!UMLPreferences.isSaveZoomAndScrollingLocation()) {
				model.setZoomFactor(1.0d);
				model.setGridSize(0);
				model.setMarginX(0);
			} else {
				ZoomManager zoom = ((ScalableFreeformRootEditPart) (((ScrollingGraphicalViewer) getGraphicalViewer())
						.getRootEditPart())).getZoomManager();
				Point point = zoom.getViewport().getViewLocation();

				model.setZoomFactor(zoom.getZoom());
				model.setGridSize(point.x);
				model.setMarginX(point.y);
			}

		}
	}

	/**
	 * Refresh diagram.
	 */
	public void refresh() {
		// Delegates to the edit model's own refresh.
		getEditModel().refresh();
	}

	public FreeformLayer getBackgroundLayer() {
		// The casts assume the root edit part set in configureGraphicalViewer; the layer is made
		// opaque again on every call.
		FreeformLayer layer = (FreeformLayer) ((ScalableFreeformRootEditPart) (((ScrollingGraphicalViewer) getGraphicalViewer())
				.getRootEditPart())).getLayer("background");
		layer.setOpaque(true);
		return layer;
	}

	/**
	 * Returns the adapter factories to compose, supplied by subclasses.
	 * 
	 * @return the adapter factories
	 */
	public abstract List getAdapterFactories();

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		// The same reference returns early, so the editing domain hears only of real changes and
		// is updated before the field.
		if (project == this.project) {
			return;
		}

		editingDomain.setProject(project);
		this.project = project;
	}

	/**
	 * This method and the three selection methods below forward to the viewer, so they work only
	 * after createGraphicalViewer.
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		((GraphicalViewerImpl) getGraphicalViewer())
				.addSelectionChangedListener(listener);
	}

	public ISelection getSelection() {
		return ((GraphicalViewerImpl) getGraphicalViewer()).getSelection();
	}

	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		((GraphicalViewerImpl) getGraphicalViewer())
				.removeSelectionChangedListener(listener);
	}

	public void setSelection(ISelection selection) {
		((GraphicalViewerImpl) getGraphicalViewer()).setSelection(selection);
	}

	@Override
	public void dispose() {
		// The superclass disposes first; the model resource is unloaded only for an enabled editor
		// with a loaded model.
		super.dispose();

		if (isEnabled() && model != null) {
			// The adapter is detached before unload so the unload's notifications no longer reach
			// this editor.
			model.eResource().eAdapters().remove(resourceAdapter);

			getEditModel().eResource().unload();
			getEditModel().refreshView();
		}

		// Undoes each registration made in the constructor, createGraphicalViewer and setInput.
		UMLPlugin.getDefault().getPreferenceStore()
				.removePropertyChangeListener(this);
		getSite().setSelectionProvider(null);
		getSite().getWorkbenchWindow().getSelectionService()
				.removeSelectionListener(this);
		UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		adapterFactory.dispose();

		// After this, the getters return null and isSaveAsAllowed would fail, so nothing may use
		// the editor once it is disposed.
		adapterFactory = null;
		keyHandler = null;
		editingDomain = null;
		model = null;
		toolBar = null;
		rulers = null;
		project = null;
		modelStorage = null;
		resourceAdapter = null;
		resourceListener = null;
		clearAdapters();
	}

	/**
	 * Walks every object in the Ecore metamodel and removes SchemaEditHost adapters whose edit
	 * model exists but no longer belongs to a resource; hosts with a null model are kept. It runs
	 * at the end of every dispose.
	 */
	protected void clearAdapters() {
		// Drop adapters left on the Ecore metadata by edit models that no
		// longer belong to a resource
		HashSet invalidadapters = new HashSet();
		// eAllContents visits the whole containment tree of EcorePackage, so the cost grows with
		// the size of the metamodel.
		Iterator it = EcorePackage.eINSTANCE.eAllContents();
		while (it.hasNext()) {
			EObject object = (EObject) it.next();
			List adapters = object.eAdapters();
			if (adapters.isEmpty()) {
				continue;
			}

			// Collect first, remove later
			for (Iterator it2 = adapters.iterator(); it2.hasNext();) {
				Object o = it2.next();
				if (o instanceof SchemaEditHost) {
					GraphicalEditModel model = ((SchemaEditHost) o).getEditModel();
					if (model == null) {
						continue;
					}
					if (model.eResource() == null) {
						invalidadapters.add(o);
					}
				}
			}
			// Removal waits until the loop over the adapter list has finished, so the list is not
			// changed while it is being iterated; the set is then cleared for the next object.
			if (!invalidadapters.isEmpty()) {
				object.eAdapters().removeAll(invalidadapters);
				invalidadapters.clear();
			}
		}
	}

	public abstract ToolBar createToolBar(Composite parent);

	/**
	 * Order matters: the rulers parent, the viewer control, then configure (root part, edit part
	 * factory, context menu), hook and initialize (contents and zoom actions). Only after that
	 * come the key handler, the drop listeners, selection wiring and the ruler link.
	 */
	protected void createGraphicalViewer(Composite parent) {
		rulers = new RulerComposite(parent, SWT.NONE);
		DiagramEditPart viewer = new DiagramEditPart();
		viewer.createControl(rulers);
		setGraphicalViewer(viewer);
		configureGraphicalViewer();
		hookGraphicalViewer();
		initializeGraphicalViewer();

		// Keys the delegating handler does not consume fall back to the editor bindings from
		// getKeyHandler; by now initializeGraphicalViewer has registered the zoom actions that it
		// looks up.
		viewer
				.setKeyHandler(new DelegatingKeyHandler(viewer)
						.setParent(getKeyHandler()));
		// One listener accepts drags of local workbench selections and the other accepts workspace
		// resource drags.
		viewer.addDropTargetListener(new NativeDropTool(viewer,
				LocalSelectionTransfer.getInstance()));
		viewer.addDropTargetListener(new NativeDropTool(viewer,
				ResourceTransfer.getInstance()));
		IWorkbenchPartSite site = getSite();
		// The editor becomes the site's selection provider and a window selection listener;
		// dispose undoes both.
		site.setSelectionProvider(this);
		site.getWorkbenchWindow().getSelectionService().addSelectionListener(
				this);
		// Set rulers to GraphicalViewer
		rulers.setGraphicalViewer(viewer);

	}

	/**
	 * Initialize graphical viewer
	 */
	public void initializeGraphicalViewer() {

		// A disabled editor keeps an empty viewer and registers no zoom actions.
		if (!isEnabled())
			return; // bail out on failure

		DiagramEditModel model = getEditModel();

		ScrollingGraphicalViewer viewer = (ScrollingGraphicalViewer) getGraphicalViewer();
		viewer.setContents(model);
		// The stored view state is pushed from the model into the viewer once its contents are
		// set.
		restoreViewState();
		// The cast requires the root edit part's zoom manager to be a DiagramZoomManager.
		DiagramZoomManager manager = (DiagramZoomManager) ((ScalableFreeformRootEditPart) viewer
				.getRootEditPart()).getZoomManager();

		ActionRegistry aRegistry = getActionRegistry();

		// Zoom actions are registered here rather than in initializeActionRegistry because they
		// need the viewer's zoom manager.
		aRegistry.registerAction(new ZoomInAction(manager));
		aRegistry.registerAction(new ZoomOutAction(manager));
		aRegistry.registerAction(new ZoomInAction2(manager));
		aRegistry.registerAction(new ZoomOutAction2(manager));
		aRegistry.registerAction(new com.obvelin.uml.diagram.ZoomFitWindowAction(manager));
		manager.attachModel(model);

		// The refresh runnable is queued on the UI thread and runs after the current event
		// finishes.
		Display.getDefault().asyncExec(new EditorRefreshRunnable(this));

	}

	/**
	 * @see org.eclipse.gef.ui.parts.GraphicalEditor#configureGraphicalViewer()
	 */
	@Override
	protected void configureGraphicalViewer() {

		super.configureGraphicalViewer();
		ScrollingGraphicalViewer viewer = (ScrollingGraphicalViewer) getGraphicalViewer();

		// The root edit part and edit part factory must be set before setContents in
		// initializeGraphicalViewer creates parts.
		viewer.setRootEditPart(new DiagramRootEditPart());
		viewer.setEditPartFactory(createEditPartFactory());

		// The full context menu is the default; installContextMenu swaps in an
		// EmptyContextMenuProvider.
		installDefaultContextMenu();
	}

	/**
	 * Install Context Menu
	 */
	public void installContextMenu() {

		ScrollingGraphicalViewer viewer = (ScrollingGraphicalViewer) getGraphicalViewer();
		viewer.setContextMenu(new EmptyContextMenuProvider(this, viewer));
	}

	/**
	 * Install Default Context Menu
	 */
	public void installDefaultContextMenu() {

		ScrollingGraphicalViewer viewer = (ScrollingGraphicalViewer) getGraphicalViewer();
		viewer.setContextMenu(createContextMenuProvider(viewer));
	}

	/**
	 * Create ContextMenuProvider
	 * 
	 * @param viewer
	 * @return ContextMenuProvider
	 */
	public ContextMenuProvider createContextMenuProvider(EditPartViewer viewer) {

		// The menu is backed by the action registry, so the actions from initializeActionRegistry
		// can appear in it.
		return new DiagramContextMenuProvider(viewer, getActionRegistry());
	}
	
    /**
     * 返回EditPartFactory, [用户子类化]
     * 
     * @return EditPartFactory
     */
    public abstract EditPartFactory createEditPartFactory();

	/**
	 * Made public so outside callers reach the viewer; it is null before createGraphicalViewer.
	 */
	@Override
	public GraphicalViewer getGraphicalViewer() {
		return super.getGraphicalViewer();
	}

	/**
	 * Re-declared here so the editor's outline page (DiagramOutlinePage2) in this package reaches
	 * the registry, edit domain and selection synchronizer.
	 */
	@Override
	protected ActionRegistry getActionRegistry() {
		return super.getActionRegistry();
	}

	@Override
	protected DefaultEditDomain getEditDomain() {
		return super.getEditDomain();
	}

	@Override
	protected SelectionSynchronizer getSelectionSynchronizer() {
		return super.getSelectionSynchronizer();
	}

	/**
	 * Load a file into an edit model.
	 */
	public DiagramEditModel loadModel(IFileEditorInput input) {

		// The license check runs before any loading. The visible-license-dialog path reports
		// progress on the plug-in monitor with two ticks; the other path passes no monitor and
		// suspends property notifications until the load ends. A null result from either path
		// falls back to createModel and disables the editor.
		HiddenLicenseManager.check(DiagramKind.instance);

		EditModelFactory2 factory = getModelStorage().getEditModelFactory();

		DiagramEditModel model = null;

		IFile file = input.getFile();
		if (LicenseDialogLauncher.isShown()) {
			try {
				IProgressMonitor monitor = UMLPlugin.completedProgressMonitor;
				monitor.beginTask(Messages.getString(634, input.getName()), 2);
				// The loading flag is cleared in the finally block even when the factory throws.
				setLoading(true);
				model = factory.loadDiagram(getEditingDomain(), file, monitor);
			} catch (Exception e) {
				Log.logException(e);
			} finally {
				setLoading(false);
			}

		} else {

			// Paired with the resume in the finally block, so notifications restart even after a
			// failed load.
			SuspendablePropertyNotifier.suspend();
			try {
				IProgressMonitor monitor = null;
				setLoading(true);
				model = factory.loadDiagram(getEditingDomain(), file, monitor);
			} catch (Exception e) {
				Log.logException(e);
			} finally {

				SuspendablePropertyNotifier.resume();
				setLoading(false);
			}

		}

		// The fallback keeps model non-null so the editor can still open, but disabling it stops
		// dirty reporting, view setup and unload on dispose.
		if (model == null) {
			model = createModel(file);
			setEnabled(false);
		}
		return model;
	}

	/**
	 * Builds an empty diagram in a new resource whose URI is "platform:/resource" plus the file's
	 * full path; for example, /p/d/x.diag becomes platform:/resource/p/d/x.diag. The file
	 * extension picks the ElementCode whose EClass the default factory instantiates.
	 */
	protected DiagramEditModel createModel(IFile file) {
		Resource resource = getEditingDomain().getResourceSet()
				.createResource(URI.createURI("platform:/resource"
						+ file.getFullPath()));
		String ext = file.getFullPath().getFileExtension();
		ElementCode modelType = ElementCode.find(ext);
		DiagramEditModel editModel = (DiagramEditModel) EditmodelFactory.defaultFactory
				.create(modelType.getEClass());
		// Marked new (not initialized: feature 35, set through setGridVisible) and modified, so
		// this fallback model is treated as unsaved content.
		editModel.setGridVisible(false);
		editModel.setModified(true);
		// Nothing loads into it, so it is ready for its edit parts at once.
		editModel.layoutAll();
		editModel.setDomainFactory(getModelStorage());

		// bind the edit model with the source resource.
		resource.getContents().add(editModel);
		return editModel;
	}

	protected KeyHandler getKeyHandler() {
		// Built once; each action is looked up when the handler is first built, so actions
		// registered later are not bound. Delete maps to the "item-hide" action, F2 to direct
		// edit, Ctrl+Alt+arrows to the slow moves, and PageDown, PageUp, Home and End to the zoom
		// actions.
		if (keyHandler == null) {
			keyHandler = new KeyHandler();
			// (char) 127 is the ASCII DEL character; it is paired with the SWT.DEL key code.
			keyHandler.put(KeyStroke.getPressed((char) 127, SWT.DEL, 0),
					getActionRegistry().getAction("item-hide"));
			keyHandler
					.put(
							KeyStroke.getPressed(SWT.F2, 0),
							getActionRegistry().getAction(
									GEFActionConstants.DIRECT_EDIT));
			int accelerator = SWT.CTRL | SWT.ALT;
			keyHandler
					.put(KeyStroke.getPressed(SWT.ARROW_UP, accelerator),
							getActionRegistry().getAction("MoveSlowUp"));
			keyHandler
					.put(KeyStroke.getPressed(SWT.ARROW_DOWN, accelerator),
							getActionRegistry().getAction("MoveSlowDown"));
			keyHandler
					.put(KeyStroke.getPressed(SWT.ARROW_LEFT, accelerator),
							getActionRegistry().getAction("MoveSlowLeft"));
			keyHandler
					.put(KeyStroke.getPressed(SWT.ARROW_RIGHT, accelerator),
							getActionRegistry().getAction("MoveSlowRight"));
			keyHandler.put(KeyStroke.getPressed(SWT.PAGE_DOWN, 0),
					getActionRegistry().getAction("item-zoom-in"));
			keyHandler.put(KeyStroke.getPressed(SWT.PAGE_UP, 0),
					getActionRegistry().getAction("item-zoom-out"));
			keyHandler.put(KeyStroke.getPressed(SWT.HOME, 0),
					getActionRegistry().getAction("item-zoom-none"));
			keyHandler.put(KeyStroke.getPressed(SWT.END, 0),
					getActionRegistry().getAction("item-zoom-fit-window"));
		}

		return keyHandler;
	}

	@Override
	public void initializeActionRegistry() {
		// Each action is also added to the selection actions so it is re-evaluated when the
		// selection changes.
		super.initializeActionRegistry();

		ActionRegistry aRegistry = getActionRegistry();

		IAction dleft = new AlignmentAction(this, PositionConstants.LEFT);
		aRegistry.registerAction(dleft);
		getSelectionActions().add(dleft.getId());

		IAction dright = new AlignmentAction(this, PositionConstants.RIGHT);
		aRegistry.registerAction(dright);
		getSelectionActions().add(dright.getId());

		IAction dtop = new AlignmentAction(this, PositionConstants.TOP);
		aRegistry.registerAction(dtop);
		getSelectionActions().add(dtop.getId());

		IAction dbottom = new AlignmentAction(this, PositionConstants.BOTTOM);
		aRegistry.registerAction(dbottom);
		getSelectionActions().add(dbottom.getId());

		IAction dcenter = new AlignmentAction(this, PositionConstants.CENTER);
		aRegistry.registerAction(dcenter);
		getSelectionActions().add(dcenter.getId());

		IAction dmiddle = new AlignmentAction(this, PositionConstants.MIDDLE);
		aRegistry.registerAction(dmiddle);
		getSelectionActions().add(dmiddle.getId());

		// A subclass can return null from createDeleteAction; any delete action already registered
		// by the superclass is then removed, leaving no delete command.
		IAction delete = createDeleteAction();
		if (delete == null) {
			IAction old = aRegistry.getAction(ActionFactory.DELETE.getId());
			if (old != null) {
				aRegistry.removeAction(old);
			}
		} else {
			aRegistry.registerAction(delete);
			getSelectionActions().add(delete.getId());
		}

		// Same rule for hiding: a null createHideAction removes any existing "item-hide" action,
		// which leaves the Delete key binding without an action.
		IAction hide = createHideAction();
		if (hide == null) {
			IAction hideAction = aRegistry.getAction("item-hide");
			if (hideAction != null) {
				aRegistry.removeAction(hideAction);
			}
		} else {
			aRegistry.registerAction(hide);
			getSelectionActions().add(hide.getId());
		}

		IAction selectall = new GroupAction(this);
		aRegistry.registerAction(selectall);
		getSelectionActions().add(selectall.getId());

		IAction ungroup = new UngroupAction(this);
		aRegistry.registerAction(ungroup);
		getSelectionActions().add(ungroup.getId());

		IAction directEditAction = new DirectEditAction(this);
		aRegistry.registerAction(directEditAction);
		getSelectionActions().add(directEditAction.getId());

		IAction print = new PrintAction(this);
		aRegistry.registerAction(print);
		getSelectionActions().add(print.getId());

		IAction sall = new SelectAllAction(this);
		aRegistry.registerAction(sall);
		getSelectionActions().add(sall.getId());

		IAction moveup = new MoveUpAction(this);
		aRegistry.registerAction(moveup);
		getSelectionActions().add(moveup.getId());

		IAction movedown = new MoveDownAction(this);
		aRegistry.registerAction(movedown);
		getSelectionActions().add(movedown.getId());

		IAction moveleft = new MoveLeftAction(this);
		aRegistry.registerAction(moveleft);
		getSelectionActions().add(moveleft.getId());

		IAction moveright = new MoveRightAction(this);
		aRegistry.registerAction(moveright);
		getSelectionActions().add(moveright.getId());

		IAction arrangeAction = new MoveSlowUpAction(this);
		aRegistry.registerAction(arrangeAction);
		getSelectionActions().add(arrangeAction.getId());

		IAction formatAction = new MoveSlowDownAction(this);
		aRegistry.registerAction(formatAction);
		getSelectionActions().add(formatAction.getId());

		IAction grid = new MoveSlowLeftAction(this);
		aRegistry.registerAction(grid);
		getSelectionActions().add(grid.getId());

		IAction ruler = new MoveSlowRightAction(this);
		aRegistry.registerAction(ruler);
		getSelectionActions().add(ruler.getId());
	}

	protected HideElementAction createHideAction() {
		return new HideElementAction(this);
	}

	public SelectionDeleteAction createDeleteAction() {
		return new SelectionDeleteAction(this);
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Without a model (setInput failed, returned early or got no file input), no controls are
		// created.
		if (model == null) {
			return;
		}

		ViewForm viewForm = new ViewForm(parent, SWT.NONE);

		container = new Composite(viewForm, SWT.NONE);

		this.createLogoToolBar();

		viewForm.setTopRight(container);

		// This local variable hides the field, so the field keeps pointing at the logo composite
		// that propertyChange rebuilds.
		Composite container = new Composite(viewForm, SWT.NONE);
		container.setLayout(new FillLayout());
		toolBar = createToolBar(container);
		viewForm.setTopLeft(container);

		// The superclass creates the viewer inside the view form through createGraphicalViewer;
		// rulers then becomes the content area.
		super.createPartControl(viewForm);
		viewForm.setContent(getContentControl());
	}

	protected Control getContentControl() {
		return rulers;
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Order: site, input and model, the command-stack listener, registration of the model with
		// its stack, then actions. Any exception is logged and disables the editor instead of
		// failing the part.
		try {
			setSite(site);
			setInput(input);
			getCommandStack().addCommandStackListener(this);
			CommandStackRegistry.register(getEditModel(), getCommandStack());
			initializeActionRegistry();
		} catch (Exception e) {
			Log.logException(e);
			setEnabled(false);
		}
	}

	@Override
	public void setInput(IEditorInput input) {

		// The previous input's workspace listener is removed before the new input is processed.
		if (getEditorInput() != null) {
			UMLPlugin.getWorkspace().removeResourceChangeListener(
					resourceListener);
		}
		try {
			if (input instanceof FileEditorInput) {
				IFileEditorInput fileInput = (IFileEditorInput) input;
				IFile storage = fileInput.getFile();

				IProject project = storage.getProject();

				// Without a project license the method returns before super.setInput, so the
				// editor keeps no input and no model.
				if (!LicenseManager.checkProjectLicense(
						DiagramKind.instance, project, true))
					return;

				if (!storage.exists()) {
					// A missing file goes through resolveMissingFile; a null result closes the
					// editor without saving.
					storage = resolveMissingFile(storage);
					if (storage == null) {
						closeEditor2(false);
						return;
					}
					// The replacement input is used only for loading; super.setInput below still
					// receives the original input argument.
					fileInput = new FileEditorInput(storage);
				}
				setProject(project);
				model = loadModel(fileInput);
				if (isEnabled() && model != null) {
					// The adapter and the queued update runnable are added only for a model that
					// loaded normally.
					model.eResource().eAdapters().add(resourceAdapter);
					Display.getDefault().asyncExec(
							new EditorUpdateRunnable(this));
				}
			}
			super.setInput(input);

			if (isEnabled() && model != null) {
				// updatePartName uses the resource URI, but the file name set just below replaces
				// both the part name and the description.
				updatePartName();
				if (getEditorInput() != null) {
					IFile file = ((FileEditorInput) getEditorInput())
							.getFile();
					UMLPlugin.getWorkspace().addResourceChangeListener(
							resourceListener);
					setPartName(file.getName());
					setContentDescription(file.getName());
				}
			}
		} catch (Exception e) {
			Log.logException(e);
		}
	}

	/**
	 * The base version returns null, so a missing file always closes the editor unless a subclass
	 * returns a substitute.
	 */
	public IFile resolveMissingFile(IFile storage) {
		return null;
	}

	/**
	 * Shows the resource's load errors once in a list dialog with no cancel button. It clears each
	 * schema model's load error, then clears the resource errors, so a second call finds none and
	 * returns.
	 */
	protected void showErrors() {
		DiagramEditModel model = getEditModel();
		if (model == null || model.eResource() == null) {
			return;
		}

		Collection errors = model.eResource().getErrors();
		if (errors.isEmpty()) {
			return;
		}

		Collection list = new ArrayList();
		// The loop runs over a copy of the resource errors; each entry is cast to DiagnosticImpl.
		Collection copy = new ArrayList(errors);
		for (Iterator it = copy.iterator(); it.hasNext();) {
			DiagnosticImpl error = (DiagnosticImpl) it.next();
			list.add(error.getMessage());

			GraphicalEditModel em = error.getModel();
			if (em instanceof SchemaEditModel && em.eResource() != null) {
				SchemaEditModel sem = (SchemaEditModel) em;
				sem.setLoadError(null);
			}
		}
		errors.clear();

		ListDialog dialog = new ListDialog(UMLPlugin.getShell());
		dialog.setAddCancelButton(false);
		dialog.setContentProvider(new ElementContentProvider(this));
		dialog.setInput(list);
		dialog.setLabelProvider(new LabelProvider());
		dialog.setTitle(Messages.getString(424));
		dialog.setMessage(Messages.getString(990));
		dialog.open();
		list.clear();
	}

	/**
	 * Update parts name
	 */
	protected void updatePartName() {
		// The part name is the last URI segment, so platform:/resource/p/x.diag gives x.diag.
		if (getEditModel() == null || getEditModel().eResource() == null)
			return;

		setPartName(getEditModel().eResource().getURI().lastSegment()
				.toString());
		setContentDescription("");
	}

	/**
	 * Open to the model and resource listeners of this package, which report dirty changes.
	 */
	@Override
	protected void firePropertyChange(int property) {
		super.firePropertyChange(property);
	}

	public DiagramEditModel getEditModel() {
		return model;
	}

	@Override
	public Object getAdapter(Class c) {
		// The editor's own adapters take precedence over those of the superclass.
		Object o = adaptTo(c);
		if (o != null) {
			return o;
		}
		return super.getAdapter(c);
	}

	/**
	 * Returns the adapters this editor provides itself, or null.
	 */
	public Object adaptTo(Class c) {
		// Exact class equality: asking for a superclass or interface of the editor falls through
		// to the superclass. The ZoomManager case needs a created viewer.
		if (c == this.getClass()) {
			return this;
		}

		if (c == CommandStackInspectorPage.class) {
			return new CommandStackInspectorPage(getCommandStack());
		}
		if (c == ZoomManager.class) {
			return ((ScalableFreeformRootEditPart) getGraphicalViewer()
					.getRootEditPart()).getZoomManager();
		}
		return null;
	}

	public void doSave(IProgressMonitor monitor) {
		IProgressMonitor savingMonitor = monitor;
		// The saving flag brackets the write, and saveViewState first copies the zoom and scroll
		// state into the model so it is saved too.
		setSaving(true);
		saveViewState();
		try {
			IFile file = ((IFileEditorInput) getEditorInput()).getFile();
			modelStorage.getEditModelFactory().saveDiagram(model, file, monitor);

			// After a virtual file is saved, the input is rebound to the workspace file found for
			// the model's resource.
			if (file instanceof VirtualFile) {
				file = (IFile) DiagramResourceHelper.findWorkspaceResource(model
						.eResource());
				super.setInput(new FileEditorInput(file));
			}
			// The command stack is flushed and the resource marked unmodified only when the save
			// did not throw.
			getCommandStack().flush();
			getEditModel().eResource().setModified(false);
		} catch (IOException e) {
			Log.logException(e);
		} finally {
			setSaving(false);
		}
		// PROP_DIRTY is fired even after a logged IOException; other exceptions skip it, though
		// the finally block still clears the flag.
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * Asks for a target through NewFileWizard, which starts at the current file's folder and name.
	 * The diagram is written to memory with the new URI, the file is created with FORCE and
	 * KEEP_HISTORY, the input is rebound and the project refreshed. Any failure is shown in an
	 * error dialog; unlike doSave, the command stack is not flushed.
	 */
	public void doSaveAs() {
		IFile file = ((IFileEditorInput) getEditorInput()).getFile();
		String extension = file.getLocation().getFileExtension();
		saveViewState();

		// Show a SaveAs dialog
		NewFileWizard wizard = new NewFileWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(file
				.getParent()));
		wizard.setFileName(file.getName());
		WizardDialog dialog = new WizardDialog(UMLPlugin.getShell(), wizard);
		int rc = dialog.open();
		if (rc != Window.OK) {
			return;
		}

		IPath path = wizard.getTargetPath();
		if (path == null) {
			return;
		}
		try {
			// The original extension is appended when the target's differs: "copy" becomes
			// "copy.diag", and "copy.txt" becomes "copy.txt.diag". A file with no extension leaves
			// the path unchanged.
			if (extension != null && !extension.equals(path.getFileExtension())) {
				path = path.addFileExtension(extension);
			}
			IWorkspace workspace = UMLPlugin.getWorkspace();
			IFile newFile = workspace.getRoot().getFile(path);
			if (!FileOverwriteChecker.confirmOverwrite(newFile)) {
				return;
			}

			// A read-only target reopens the whole dialog recursively.
			if (!FileOverwriteChecker.checkReadOnly(newFile)) {
				doSaveAs();
				return;
			}

			ProgressMonitorDialog pmd = new ProgressMonitorDialog(UMLPlugin
					.getShell());
			try {
				pmd.open();
				IProgressMonitor monitor = pmd.getProgressMonitor();

				// Save the diagram into a separate stream first.
				ByteArrayOutputStream tempStream = new ByteArrayOutputStream();
				// The content is written to memory first so the new file is created from complete
				// content in one create call.
				modelStorage.getEditModelFactory().writeDiagram(model, tempStream,
						URI.createURI("platform:/resource"
								+ path.toString()), pmd.getProgressMonitor());
				tempStream.close();
				newFile.create(new ByteArrayInputStream(tempStream
						.toByteArray()), IResource.FORCE | IResource.KEEP_HISTORY, monitor);

				// Replace input file
				super.setInput(new FileEditorInput(newFile));

				newFile.getProject().refreshLocal(IResource.DEPTH_INFINITE,
						pmd.getProgressMonitor());
			} finally {
				pmd.close();
			}
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin.getShell(), Messages
					.getString(421), e.getMessage());
			e.printStackTrace();
		}
	}

	public void gotoMarker(IMarker marker) {
	}

	public boolean isSaveAsAllowed() {
		// Reads model directly, so it assumes a loaded editor that has not been disposed.
		return model.isPersistent();
	}

	public EditContext getModelStorage() {
		return modelStorage;
	}

	public ComposedAdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public void setAdapterFactory(ComposedAdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	public void setModelStorage(EditContext modelStorage) {
		this.modelStorage = modelStorage;
	}

	public void setDirty(boolean close) {
		Display display = Display.getDefault();
		// On the UI thread it closes the editor at once, passing close to closeEditor as the save
		// argument; other threads post the same work through ApplyFlagRunnable.
		if (Thread.currentThread() == display.getThread()) {
			closeEditor2(close);
		} else {
			display.asyncExec(new ApplyFlagRunnable(this, close));
		}
	}

	final void closeEditor2(boolean close) {
		// The model is captured before closing because closing can dispose the editor, and dispose
		// sets model to null; it is unregistered afterwards.
		DiagramEditModel editModel = getEditModel();
		getSite().getPage().closeEditor(this, close);
		CommandStackRegistry.unregister(editModel);
	}

	public boolean isDirty() {
		// Returns false for a disabled editor, a missing or read-only file, no model or a locked
		// model; otherwise the factory's isDiagramOpen gives the answer.
		if (!isEnabled()) {
			return false;
		}
		IFileEditorInput input = (IFileEditorInput) getEditorInput();
		if (input == null || input.getFile() == null
				|| input.getFile().isReadOnly()) {
			return false;
		}
		DiagramEditModel model = getEditModel();
		if (model == null) {
			return false;
		}
		// A locked model is never reported as dirty
		if (model.isLocked()) {
			return false;
		}
		return modelStorage.getEditModelFactory().isDiagramOpen(getEditModel());
	}

	protected void markDirty(boolean close) {
		// After dispose, modelStorage is null and this does nothing.
		if (modelStorage != null) {
			modelStorage.getEditModelFactory().setDiagramDirty(getEditModel(), close);
		}
	}

	public void refreshDiagram() {
		((DiagramEditPart) getGraphicalViewer()).printDiagram();
	}

	public boolean hasContents() {
		// True only when the viewer exists, has contents, and that contents part has at least one
		// child.
		DiagramEditPart viewer = (DiagramEditPart) getGraphicalViewer();
		if (viewer != null) {
			if (viewer.getContents() != null) {
				return !viewer.getContents().getChildren().isEmpty();
			}
		}
		return false;
	}

	public void selectAll() {
		DiagramEditPart viewer = (DiagramEditPart) getGraphicalViewer();
		viewer.getContents();
		// Selects the top-level child parts of the contents and requires a viewer whose contents
		// are set.
		viewer.setSelection(new StructuredSelection(viewer.getContents()
				.getChildren().toArray()));
	}

	/**
	 * onInputChanged, [callback]
	 * 
	 * @param input
	 */
	public void onInputChanged(IEditorInput input) {

	}

	protected void restoreViewState() {
		// Copies view state stored in the model into the viewer; saveViewState below copies it
		// back before saving.
		BoardViewerSupport.pushBoardToViewer(getGraphicalViewer(), getEditModel());
	}

	protected void saveViewState() {

		BoardViewerSupport.pullBoardFromViewer(getGraphicalViewer(),
				getEditModel());
	}

	/**
	 * @return true if can be edited
	 */
	public boolean isEditable() {
		// An enabled editor is editable unless a model exists whose isValid2 returns true; an
		// enabled editor with no model counts as editable.
		if (!isEnabled() || (getEditModel() != null && getEditModel().isValid2()))
			return false;
		return true;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		// Set to false by loadModel and init when loading or initialisation fails.
		this.enabled = enabled;
	}
}
