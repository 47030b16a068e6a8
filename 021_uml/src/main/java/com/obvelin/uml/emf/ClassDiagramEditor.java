/*
 * Provides the Eclipse graphical editor for EMF Ecore class diagrams, keeping a diagram file, its
 * Ecore model resources, a tree outline and a property sheet in step. init maps the opened file to
 * a sibling .ecd diagram file, creating one through createDiagramFile when it is missing, and
 * createEditModel then builds the diagram model from that file inside the editing domain. A
 * workspace resource listener is registered in initializeGraphicalViewer and removed in dispose.
 * When the editor has no unsaved edits, it reloads the model after the diagram file or a loaded
 * .ecore file changes on disk. Graphical selections are mapped to model objects and mirrored in
 * the outline tree, while outline selections go through handleSelection to the diagram and the
 * property sheet. createToolBar builds the palette as radio tool items, each bound to a GEF tool
 * through the shared PaletteEditDomain.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.AbstractEventHandler;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.CustomSelectionTool;
import com.obvelin.uml.diagram.DependencyMessages;
import com.obvelin.uml.diagram.DiagramColors;
import com.obvelin.uml.diagram.DiagramDeleteAction;
import com.obvelin.uml.diagram.DiagramFactory;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.diagram.DiagramRefreshAdapter;
import com.obvelin.uml.diagram.EditPartFactories;
import com.obvelin.uml.diagram.EditorTypes;
import com.obvelin.uml.diagram.ElementRegistry;
import com.obvelin.uml.diagram.EmfResourceUtil;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.ToolItemEntry;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class ClassDiagramEditor extends EMFDiagramEditor implements
		IEditingDomainProvider, ISelectionChangedListener {

	/** Outline Page * */
	public IContentOutlinePage contentOutlinePage;
	/**
	 * Set by OutlinePage.makeContributions when the outline page contributes its actions, so it
	 * stays null until an outline page has been created.
	 */
	public IStatusLineManager statusLineManager;

	/**
	 * Assigned by OutlinePage.setupViewer and therefore null until the outline is first shown;
	 * each use in this class checks it for null first.
	 */
	public TreeViewer outlineTreeViewer;
	/** Property Sheet Page * */
	public PropertySheetPage propertySheetPage;

	public Composite container;

	public DropTargetListener dropTargetListener;

	public DropTarget dropTarget;

	/**
	 * Resource listener, listens on sub-file changes...
	 */
	private ResourceDeltaListener resourceListener = new ResourceDeltaListener();

	/**
	 * Makes this editor the active contributor when its outline or property
	 * sheet page becomes active.
	 */
	public IPartListener partListener = new IPartListener() {
		// Compares page identity, so only the outline or property sheet page built by this editor
		// makes it the contributor's active editor. A page of another editor shown in the same
		// view does not.
		public void partActivated(IWorkbenchPart part) {
			if (part instanceof ContentOutline) {
				if (((ContentOutline) part).getCurrentPage() == contentOutlinePage) {
					getEditingContributor().setActiveEditor(
							ClassDiagramEditor.this);
				}
			} else if (part instanceof PropertySheet
					&& ((PropertySheet) part).getCurrentPage() == propertySheetPage) {
				getEditingContributor().setActiveEditor(ClassDiagramEditor.this);
			}
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partClosed(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
		}

		public void partOpened(IWorkbenchPart part) {
		}
	};

	/**
	 * Refreshes the outline tree when the model resource changes.
	 */
	private DiagramRefreshAdapter refreshListener = new DiagramRefreshAdapter() {
		// Skips the refresh when no outline exists or its tree control is gone, because refreshing
		// a disposed SWT control throws. Any other exception from the refresh is swallowed, so a
		// model notification never fails because of the tree.
		public void refresh() {
			if (outlineTreeViewer != null
					&& outlineTreeViewer.getControl() != null
					&& !outlineTreeViewer.getControl().isDisposed()) {
				try {
					outlineTreeViewer.refresh();
				} catch (Exception e) {
				}
			}
		}
	};

	/** Cached model classes for the palette creation tools. */
	public static Class classModelClass;
	/**
	 * Like classModelClass, each of these stays null until createToolBar first builds its tool.
	 * Because the fields are static, the loaded class is then reused by every later editor
	 * instance.
	 */
	public static Class interfaceModelClass;
	public static Class enumerationModelClass;
	public static Class primitiveTypeModelClass;
	public static Class packageModelClass;
	public static Class associationModelClass;
	public static Class dependencyModelClass;
	public static Class generalizationModelClass;
	public static Class annotationModelClass;
	public static Class linkModelClass;
	public static Class guideModelClass;

	/**
	 * Serves as both the workspace change listener and the delta visitor, looking for changes to
	 * this editor's diagram file or to any .ecore file in its resource set.
	 */
	class ResourceDeltaListener implements IResourceChangeListener,
			IResourceDeltaVisitor {
		public final ClassDiagramEditor editor = ClassDiagramEditor.this;

		public void resourceChanged(IResourceChangeEvent event) {
			// Only some resource change events carry a delta; pre-close and pre-delete events have
			// none, hence the null check. A CoreException thrown while visiting ends the walk
			// silently.
			IResourceDelta delta = event.getDelta();
			try {
				if (delta != null)
					delta.accept(this);
			} catch (CoreException exception) {
			}
		}

		/**
		 * Returning true lets the walk descend into child deltas; returning false stops below a
		 * matched file. While the editor holds unsaved edits every delta is passed over, so an
		 * external change never replaces the user's work.
		 */
		public boolean visit(IResourceDelta delta) {
			if (delta == null || ClassDiagramEditor.isModelDirty(editor)) {
				return true;
			}
			// The editor input can be cast to FileEditorInput because init hands super.init the
			// FileEditorInput built by toFileEditorInput.
			if (delta.getResource().equals(
					((FileEditorInput) editor.getEditorInput()).getFile())
					|| editor.isEcoreResource((IResource) delta.getResource())) {
				// A removal that is not part of a move (MOVED_TO flag clear) only clears the dirty
				// flag; a moved file is left alone.
				if (delta.getKind() == IResourceDelta.REMOVED) {
					if ((IResourceDelta.MOVED_TO & delta.getFlags()) == 0) {
						editor.setDirty(false);
					}
				} else if (delta.getKind() == IResourceDelta.CHANGED
						&& (delta.getFlags() & IResourceDelta.CONTENT) != 0) {
					// Only content changes trigger a reload, so marker or property changes do not.
					// The reload is posted to the UI thread because resource notifications can
					// arrive on a worker thread, and reloadModel updates the outline tree.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							editor.reloadModel();
						}
					});
				}
				return false;
			}
			return true;
		}
	}

	/**
	 * Takes the edit model's element as root, falling back to its first root element, and returns
	 * false when there is none or it is not in a resource. Otherwise it scans every resource in
	 * the root's resource set and skips those without a workspace file. It returns true only for a
	 * file with extension ecore that equals sourceResource. Example: with a resource set holding
	 * a.ecd and b.ecore, a delta for b.ecore gives true and one for a.ecd gives false; the diagram
	 * file itself is matched separately in visit.
	 */
	public boolean isEcoreResource(IResource sourceResource) {
		DiagramEditModel model = getEditModel();
		EObject root = (EObject) model.getElement();
		if (root == null) {
			EList list = model.getRootElements();
			if (list.size() == 0) {
				return false;
			}
			root = (EObject) list.get(0);
		}
		Resource resource = null;
		if (root.eResource() == null) {
			return false;
		}

		EList resources = root.eResource().getResourceSet().getResources();
		Vector resourcesListener = new Vector();
		for (Object object : resources) {
			resource = (Resource) object;
			IResource file = EmfResourceUtil.getFile(resource);
			if (file == null) {
				continue;
			}
			if ("ecore".equals(file.getFileExtension())
					&& file.equals(sourceResource)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unloads the root object's resource, asks the model's event handler to reload the model
	 * without a progress monitor, and resets the edit model. Only then does it rebind the outline,
	 * so the tree shows the freshly loaded root elements instead of the unloaded objects. Returns
	 * early when there is no edit model.
	 */
	public void reloadModel() {
		ClassDiagramEditModel model = (ClassDiagramEditModel) getEditModel();
		if (model == null)
			return;
		EObject root = (EObject) model.getElement();
		root.eResource().unload();
		// The model's handler must be an AbstractEventHandler, or this cast throws
		// ClassCastException.
		AbstractEventHandler handler = (AbstractEventHandler) model
				.getHandlers().getHandler();
		handler.reload(model, (IProgressMonitor) null);
		model.reset();
		if (outlineTreeViewer != null) {
			outlineTreeViewer.setInput(getEditModel().getRootElements());
			outlineTreeViewer.refresh();
		}
	}

	/**
	 * Returns the editing domain's resource set, which holds the resources loaded through the
	 * domain, such as the model file loaded by createDiagramFile.
	 */
	public ResourceSet getResourceSet2() {
		return getEditingDomain().getResourceSet();
	}

	/**
	 * @see org.eclipse.gef.ui.parts.GraphicalEditor#initializeGraphicalViewer()
	 */
	public void initializeGraphicalViewer() {
		// Runs the superclass setup first, then registers the workspace listener (removed again in
		// dispose) and applies the background color from the diagram color preferences.
		super.initializeGraphicalViewer();
		UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
		getDiagramFigure().setBackgroundColor(
				DiagramColors.getBackgroundColor());
	}

	/**
	 * Creates adapter factories that this editor uses.
	 */
	public List createAdapterFactories() {
		// Create an adapter factory that yields item providers.
		//
		List factories = new ArrayList();
		// Supplies item providers for EMF Resource objects and for Ecore model elements such as
		// packages, classes and attributes.
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new EcoreItemProviderAdapterFactory());
		return factories;
	}

	/**
	 * This accesses a cached version of the outline page.
	 */
	public IContentOutlinePage getContentOutlinePage() {
		// Built once and kept until OutlinePage.dispose sets the field back to null, so reopening
		// the outline view yields a fresh page.
		if (contentOutlinePage == null) {
			// The content outline is just a tree.
			//
			contentOutlinePage = new OutlinePage(this);
			// Outline selections are routed through handleSelection, so the diagram and the
			// property sheet follow the tree.
			contentOutlinePage
					.addSelectionChangedListener(new ISelectionChangedListener() {
						public void selectionChanged(SelectionChangedEvent event) {
							handleSelection(event.getSelection());
						}
					});
		}
		return contentOutlinePage;
	}

	/**
	 * The contributor configured for this editor must be an EditingDomainActionBarContributor, or
	 * this cast throws. partActivated relies on it.
	 */
	public EditingDomainActionBarContributor getEditingContributor() {
		return (EditingDomainActionBarContributor) getEditorSite()
				.getActionBarContributor();
	}

	/**
	 * Add drag-drop support for other, not EMF viewer
	 * 
	 * @param viewer
	 */
	public void addDragDropSupport(StructuredViewer viewer) {
		// Offers move, copy and link. LocalTransfer carries the dragged objects within the running
		// workbench. The EMF drop adapter turns a drop into a command on the editing domain, so it
		// goes through the domain's command stack.
		int dndOperations = DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK;

		// Drag support
		//
		Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };
		viewer.addDragSupport(dndOperations, transfers, new ViewerDragAdapter(
				viewer));

		// Drop support
		//
		viewer.addDropSupport(dndOperations, transfers,
				new EditingDomainViewerDropAdapter(getEditingDomain(), viewer));
	}

	/**
	 * Keeps the inherited delete behaviour and only changes the label shown for the action.
	 */
	public DiagramDeleteAction getDeleteAction() {
		DiagramDeleteAction deleteAction = super.getDeleteAction();
		deleteAction.setText(DependencyMessages.delete_from_model);
		return deleteAction;
	}

	/**
	 * This accesses a cached version of the property sheet.
	 */
	public IPropertySheetPage getPropertySheetPage() {

		// Created lazily once per editor. Its property sources come from a PropertySourceAdapter,
		// which refreshes this page asynchronously on each model notification. The field is
		// assigned before that adapter is built, so the adapter can reach the page through the
		// editor.
		if (propertySheetPage == null) {
			propertySheetPage = new PropertySheetPage() {
				public void makeContributions(IMenuManager menuManager,
						IToolBarManager toolBarManager,
						IStatusLineManager statusLineManager) {
					super.makeContributions(menuManager, toolBarManager,
							statusLineManager);
				}
			};
			propertySheetPage.setPropertySourceProvider(new PropertySourceAdapter(
					this, adapterFactory));
		}

		return propertySheetPage;
	}

	@SuppressWarnings("unchecked")
	public Object getAdapter(Class key) {
		// The workbench Outline and Properties views ask the active editor for these two adapter
		// types. Returning the cached pages ties both views to this editor; every other key goes
		// to the superclass.
		if (key.equals(IContentOutlinePage.class)) {
			return getContentOutlinePage();
		} else if (key.equals(IPropertySheetPage.class)) {
			return getPropertySheetPage();
		}
		return super.getAdapter(key);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.diagram.AbstractDiagramEditor#propertyChange()
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// A change to any of the listed class, primitive, enumeration, package or gradient
		// preference keys refreshes the whole diagram. The background key only recolors the
		// canvas, and only when the diagram model is an EMF diagram. In every case the event is
		// passed to the superclass afterwards.
		if (event.getProperty().equals("eemf_class_diagram_class")
				|| event.getProperty().equals(
						"eemf_class_diagram_primitive")
				|| event.getProperty().equals(
						"eemf_class_diagram_enumeration")
				|| event.getProperty().equals(
						"eemf_class_diagram_package")
				|| event.getProperty().equals(
						"UMLPreference.eemf.fillgradientcolor")) {
			refreshDiagram();
		} else if (event.getProperty().equals(
				"color.eemf.class.diagram.back")) {
			if (EditorTypes.isEmf(diagramModel)) {
				getDiagramFigure().setBackgroundColor(
						DiagramColors.getBackgroundColor());
			}
		}
		super.propertyChange(event);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.diagram.AbstractDiagramEditor#handleSelection()
	 */
	public void handleSelection(ISelection selection) {
		// Acts only on non-empty structured selections and only once the graphical viewer exists.
		// After the superclass handles the selection, just the SchemaEditModel items go to the
		// property sheet, and when none are selected the sheet keeps its earlier content. Example:
		// selecting two SchemaEditModel nodes and one other object sends a two-element selection.
		if (!(getGraphicalViewer() == null) && !selection.isEmpty()
				&& (selection instanceof IStructuredSelection)) {

			super.handleSelection(selection);

			IStructuredSelection sel = (IStructuredSelection) selection;
			ArrayList selecList = new ArrayList();
			for (Iterator it = sel.iterator(); it.hasNext();) {
				Object object = it.next();

				if (object instanceof SchemaEditModel) {
					selecList.add(object);
				}
			}
			Object array[] = selecList.toArray();
			if (array.length > 0) {
				getPropertySheetPage().selectionChanged(this,
						new StructuredSelection(array));
			}

		}
	}

	/**
	 * Mirrors a graphical selection in the outline. Each selected item must be a GraphicalEditPart
	 * or the cast throws, and edit parts whose model is null are dropped. The tree is selected
	 * with reveal set to false, so the outline does not scroll to the selection.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event
				.getSelection();

		// Collect the models of the selected edit parts
		Vector newSelection = new Vector();
		Object selectedObjects[] = selection.toArray();

		for (int i = 0; i < selectedObjects.length; i++) {
			GraphicalEditPart gep = (GraphicalEditPart) selectedObjects[i];
			Object modelObject = gep.getModel();

			if (modelObject != null) {
				newSelection.addElement(modelObject);
			}
		}

		StructuredSelection newss = new StructuredSelection(newSelection);

		if (outlineTreeViewer != null)
			outlineTreeViewer.setSelection(newss, false);
	}

	/**
	 * Hands the superclass the registry entry found under the two keys and installs a
	 * PaletteEditDomain, which createToolBar later fills with tool entries.
	 */
	public ClassDiagramEditor() {
		super(ElementRegistry.lookup("emf-1.0", "a"));
		setEditDomain(new PaletteEditDomain(this));
	}

	/**
	 * Disposes whichever cached pages exist and unregisters the workspace listener added in
	 * initializeGraphicalViewer, so no reload is scheduled for a closed editor.
	 */
	public void dispose() {
		if (propertySheetPage != null) {
			propertySheetPage.dispose();
		}
		if (contentOutlinePage != null) {
			contentOutlinePage.dispose();
		}
		UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		super.dispose();
	}

	/**
	 * Builds a horizontal toolbar, flat when the preference asks for it, with thirteen radio items
	 * in order. First come select and zoom, then class, interface, enumeration, primitive type,
	 * package, association, dependency, generalization, comment, link and guide. One separator
	 * precedes select and another follows zoom; because SWT groups adjacent radio items, the
	 * second separator splits the radio items into two groups. Each item is paired with a GEF tool
	 * in a ToolItemEntry, and the shared list is passed to the PaletteEditDomain as it grows.
	 */
	public ToolBar createToolBar(Composite parent) {
		Vector toolToControl = new Vector();
		boolean isUsingImages = UMLPreferences.isShowingToolImages();
		boolean isUsingText = UMLPreferences.isShowingToolText();
		boolean isFlat = UMLPreferences.isFlatToolBar();
		int style = SWT.HORIZONTAL;
		if (isFlat) {
			style = style | SWT.FLAT;
		}
		ToolBar thisToolBar = new ToolBar(parent, style);

		// Add a separator between the function tools and other tools
		new ToolItem(thisToolBar, SWT.SEPARATOR);

		//
		// CREATE BUTTONS

		//
		// Add a selection tool
		ToolItem selectTool = new ToolItem(thisToolBar, SWT.RADIO);
		// Image and text depend on the user preferences, but the tooltip and hot image are set
		// either way, so an item stays identifiable with both preferences off.
		if (isUsingImages) {
			selectTool.setImage(DiagramImages.getImage(DiagramImages.ICON_SELECT));
		}
		if (isUsingText) {
			selectTool.setText(Messages.getMessage(3));
		}
		selectTool.setToolTipText(Messages.getMessage(4));
		selectTool
				.setHotImage(DiagramImages.getImage(DiagramImages.ICON_SELECT_HOT));

		// set up palette : mouse click activator
		CustomSelectionTool ptool = new CustomSelectionTool();
		toolToControl.addElement(new ToolItemEntry(selectTool, ptool));

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		// create ZOOM
		ToolItem zoomTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			zoomTool.setImage(DiagramImages.getImage(DiagramImages.ICON_ZOOM));
		}
		if (isUsingText) {
			zoomTool.setText(Messages.getMessage(776));
		}
		zoomTool.setToolTipText(Messages.getMessage(777));
		zoomTool.setHotImage(DiagramImages.getImage(DiagramImages.ICON_ZOOM_HOT));

		// set up palette : zoom in activator
		ZoomTool ztool = new ZoomTool(this);
		toolToControl.addElement(new ToolItemEntry(zoomTool, ztool));

		// Add a separator between the function tools and other tools
		new ToolItem(thisToolBar, SWT.SEPARATOR);

		// create CLASS
		ToolItem classTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			classTool.setImage(DiagramImages.getImage(DiagramImages.ICON_CLASS));
		}
		if (isUsingText) {
			classTool.setText(Messages.getMessage(5));
		}
		classTool.setToolTipText(Messages.getMessage(6));
		classTool
				.setHotImage(DiagramImages.getImage(DiagramImages.ICON_CLASS_HOT));

		// set up palette : creation factory for class
		Class tempClazz = classModelClass;
		if (tempClazz == null) {
			try {
				tempClazz = classModelClass = Class
						.forName("com.obvelin.uml.obf.dmy");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		// SimpleFactory creates a new instance of the loaded class for each creation request, so
		// the class needs a public no-argument constructor.
		CreationTool classcreation = new CreationTool(new SimpleFactory(
				tempClazz));
		toolToControl.addElement(new ToolItemEntry(classTool, classcreation));

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);
		// create INTERFACE
		ToolItem interfaceTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			interfaceTool.setImage(DiagramImages.getImage(DiagramImages.ICON_INTERFACE));
		}
		if (isUsingText) {
			interfaceTool.setText(Messages.getMessage(7));
		}
		interfaceTool.setToolTipText(Messages.getMessage(8));
		interfaceTool
				.setHotImage(DiagramImages.getImage(DiagramImages.ICON_INTERFACE_HOT));

		// set up palette : creation factory for interface

		tempClazz = interfaceModelClass;
		// Same lazy load and cache as for the class tool, here for the interface model class.
		if (tempClazz == null) {
			try {
				tempClazz = interfaceModelClass = Class
						.forName("com.obvelin.uml.obf.grm");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		CreationTool interfacecreation = new CreationTool(new SimpleFactory(
				tempClazz));
		toolToControl.addElement(new ToolItemEntry(interfaceTool,
				interfacecreation));

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);
		// create ENUMERATION
		ToolItem enumTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			enumTool.setImage(DiagramImages.getImage(DiagramImages.ICON_ENUMERATION));
		}
		if (isUsingText) {
			enumTool.setText(Messages.getMessage(362));
		}
		enumTool.setToolTipText(Messages.getMessage(363));
		enumTool.setHotImage(DiagramImages.getImage(DiagramImages.ICON_ENUMERATION_HOT));

		// set up palette : creation factory for enumeration tool

		tempClazz = enumerationModelClass;
		if (tempClazz == null) {
			try {
				tempClazz = enumerationModelClass = Class
						.forName("com.obvelin.uml.obf.gqc");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		CreationTool enumcreation = new CreationTool(new SimpleFactory(tempClazz));
		toolToControl.addElement(new ToolItemEntry(enumTool, enumcreation));

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		// create PRIMITIVE TYPE
		final ToolItem primitiveType = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			primitiveType.setImage(DiagramImages.getImage(DiagramImages.ICON_PRIMITIVE_TYPE));
		}
		if (isUsingText) {
			primitiveType.setText(Messages.getMessage(364));
		}
		primitiveType.setToolTipText(Messages.getMessage(365));
		primitiveType.setHotImage(DiagramImages.getImage(DiagramImages.ICON_PRIMITIVE_TYPE_HOT));

		// Same lazy load as the other tools, but through a separate local variable; the loaded
		// class still goes into the static primitiveTypeModelClass.
		Class temp = primitiveTypeModelClass;
		if (temp == null) {
			try {
				temp = primitiveTypeModelClass = Class.forName("com.obvelin.uml.obf.atf");
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError(x.getMessage());
			}
		}
		CreationTool primitiveTypeCreationTool = new CreationTool(
				new SimpleFactory(temp));
		toolToControl.addElement(new ToolItemEntry(primitiveType,
				primitiveTypeCreationTool));
		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		// create PACKAGE
		ToolItem packageTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			packageTool.setImage(DiagramImages.getImage(DiagramImages.ICON_PACKAGE));
		}
		if (isUsingText) {
			packageTool.setText(Messages.getMessage(11));
		}
		packageTool.setToolTipText(Messages.getMessage(12));
		packageTool.setHotImage(DiagramImages
				.getImage(DiagramImages.ICON_PACKAGE_HOT));

		// set up palette : creation factory for package tool

		tempClazz = packageModelClass;
		if (tempClazz == null) {
			try {
				tempClazz = packageModelClass = Class
						.forName("com.obvelin.uml.obf.cpv");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		// Package, association, dependency and generalization are bound to CreateConnectionTool,
		// whereas class, interface, enumeration and primitive type use the plain CreationTool.
		ToolItemEntry toolentry = new ToolItemEntry(packageTool,
				new CreateConnectionTool(new SimpleFactory(tempClazz)));
		toolToControl.addElement(toolentry);

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		// create ASSOCIATION
		ToolItem associationTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			associationTool.setImage(DiagramImages
					.getImage(DiagramImages.ICON_ASSOCIATION));
		}
		if (isUsingText) {
			associationTool.setText(Messages.getMessage(13));
		}
		associationTool.setToolTipText(Messages.getMessage(14));
		associationTool.setHotImage(DiagramImages
				.getImage(DiagramImages.ICON_ASSOCIATION_HOT));

		// set up palette : creation factory for association tool

		tempClazz = associationModelClass;
		if (tempClazz == null) {
			try {
				tempClazz = associationModelClass = Class
						.forName("com.obvelin.uml.obf.el");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		toolentry = new ToolItemEntry(associationTool, new CreateConnectionTool(
				new SimpleFactory(tempClazz)));
		toolToControl.addElement(toolentry);

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		// create DEPENDENCY
		ToolItem dependencyTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			dependencyTool.setImage(DiagramImages
					.getImage(DiagramImages.ICON_DEPENDENCY));
		}
		if (isUsingText) {
			dependencyTool.setText(Messages.getMessage(15));
		}
		dependencyTool.setToolTipText(Messages.getMessage(16));
		dependencyTool.setHotImage(DiagramImages
				.getImage(DiagramImages.ICON_DEPENDENCY_HOT));

		// set up palette : creation factory for dependency tool

		tempClazz = dependencyModelClass;
		if (tempClazz == null) {
			try {
				tempClazz = dependencyModelClass = Class.forName("com.obvelin.uml.obf.hr");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		toolentry = new ToolItemEntry(dependencyTool, new CreateConnectionTool(
				new SimpleFactory(tempClazz)));
		toolToControl.addElement(toolentry);

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		// create GENERALIZATION
		ToolItem generalizationTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			generalizationTool.setImage(DiagramImages
					.getImage(DiagramImages.ICON_GENERALIZATION));
		}
		if (isUsingText) {
			generalizationTool.setText(Messages.getMessage(17));
		}
		generalizationTool.setToolTipText(Messages.getMessage(18));
		generalizationTool.setHotImage(DiagramImages
				.getImage(DiagramImages.ICON_GENERALIZATION_HOT));

		// set up palette : creation factory for generalization tool

		tempClazz = generalizationModelClass;
		if (tempClazz == null) {
			try {
				tempClazz = generalizationModelClass = Class
						.forName("com.obvelin.uml.obf.adp");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		toolentry = new ToolItemEntry(generalizationTool,
				new CreateConnectionTool(new SimpleFactory(tempClazz)));
		toolToControl.addElement(toolentry);

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		// create a Comment tool (memo)
		ToolItem annotation = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			annotation.setImage(DiagramImages
					.getImage(DiagramImages.ICON_ANNOTATION));
		}
		if (isUsingText) {
			annotation.setText(Messages.getMessage(19));
		}
		annotation.setToolTipText(Messages.getMessage(20));
		annotation.setHotImage(DiagramImages
				.getImage(DiagramImages.ICON_ANNOTATION_HOT));

		// set up palette : creation factory for Comment tool

		tempClazz = annotationModelClass;
		if (tempClazz == null) {
			try {
				tempClazz = annotationModelClass = Class
						.forName("com.obvelin.uml.obf.cgd");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		// The comment, link and guide tools use the plain CreationTool again.
		CreationTool annotatedTool = new CreationTool(new SimpleFactory(
				tempClazz));
		toolToControl.addElement(new ToolItemEntry(annotation, annotatedTool));

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		// create a Link tool
		ToolItem linkTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			linkTool.setImage(DiagramImages.getImage(DiagramImages.ICON_LINK));
		}
		if (isUsingText) {
			linkTool.setText(Messages.getMessage(293));
		}
		linkTool.setToolTipText(Messages.getMessage(294));
		linkTool
				.setHotImage(DiagramImages.getImage(DiagramImages.ICON_LINK_HOT));

		// set up palette : creation factory for Link tool

		tempClazz = linkModelClass;
		if (tempClazz == null) {
			try {
				tempClazz = linkModelClass = Class
						.forName("com.obvelin.uml.obf.asw");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		CreationTool linktool = new CreationTool(new SimpleFactory(tempClazz));
		toolToControl.addElement(new ToolItemEntry(linkTool, linktool));

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		// create GUIDE
		ToolItem guideTool = new ToolItem(thisToolBar, SWT.RADIO);
		if (isUsingImages) {
			guideTool.setImage(DiagramImages.getImage(DiagramImages.ICON_GUIDE));
		}
		if (isUsingText) {
			guideTool.setText(Messages.getMessage(1041));
		}
		guideTool.setToolTipText(Messages.getMessage(1042));
		guideTool
				.setHotImage(DiagramImages.getImage(DiagramImages.ICON_GUIDE_HOT));

		// set up palette : creation factory for guide tool

		tempClazz = guideModelClass;
		if (tempClazz == null) {
			try {
				tempClazz = guideModelClass = Class
						.forName("com.obvelin.uml.obf.fvm");
			} catch (ClassNotFoundException x1) {
				throw new NoClassDefFoundError(x1.getMessage());
			}
		}
		CreationTool Guidetool = new CreationTool(new SimpleFactory(tempClazz));
		toolToControl.addElement(new ToolItemEntry(guideTool, Guidetool));

		((PaletteEditDomain) getEditDomain()).addEntries(toolToControl);

		return thisToolBar;
	}

	/**
	 * @see com.obvelin.uml.diagram.AbstractDiagramEditor#toFileEditorInput()
	 */
	public IFileEditorInput toFileEditorInput(IEditorInput input) {
		// Maps the opened file to the workspace file at the same location with extension ecd.
		// Example: opening /p/model.ecore looks up /p/model.ecd. If that file is missing, it is
		// created from the model through createDiagramFile. The exception is when the computed
		// file equals the opened file, in which case the opened file is kept. The input must be an
		// IFileEditorInput, or the cast throws.
		IFileEditorInput fileInput = (IFileEditorInput) input;
		IFile ecord = fileInput.getFile();
		// getLocation is a file-system path, so getFileForLocation maps it back to a workspace
		// file and returns null for a path outside the workspace.
		IPath path = ecord.getLocation().removeFileExtension().addFileExtension(
				"ecd");
		IWorkspace workspace = ecord.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IFile file = root.getFileForLocation(path);
		if (file == null || !file.exists()) {
			if (ecord.equals(file)) {
				file = ecord;
			} else {
				file = createDiagramFile(fileInput, file);
			}
		}

		FileEditorInput editorInput = new FileEditorInput(file);
		return editorInput;
	}

	/**
	 * Initialize diagram model and Ecore model (resource set in Editing Domain)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		// Only file inputs are accepted because the diagram file is derived from a workspace file
		// path.
		if (!(input instanceof IFileEditorInput))
			throw new PartInitException("Invalid Input: Must be IFileEditorInput");

		// Converts first so that the duplicate check compares diagram inputs, which are what other
		// instances of this editor hold.
		IFileEditorInput fileInput = toFileEditorInput(input);

		IWorkbenchPage page = UMLPlugin.getDefault().getWorkbench()
		.getActiveWorkbenchWindow().getActivePage();
		if (page != null) {
			IEditorReference[] editorReferences = page.getEditorReferences();
			for (int i = 0; i < editorReferences.length; i++) {
				final IEditorPart editorPart = editorReferences[i].getEditor(false);
				if (editorPart != null) {
					// FileEditorInput equality compares the underlying files. When another open
					// editor already shows this diagram file, that editor is activated and this
					// one closes itself without saving. The close is deferred with asyncExec
					// because this part is still being initialized. Only the first match is
					// handled.
					if (editorPart.getEditorInput().equals(fileInput)) {
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								IWorkbenchPage page = UMLPlugin.getDefault().getWorkbench()
								.getActiveWorkbenchWindow().getActivePage();
								if (page != null) {
									page.activate(editorPart);
									page.closeEditor(ClassDiagramEditor.this, false);
								}
							}
						});
						break;
					}
				}
			}
		}

		// The superclass receives the derived diagram input, not the file the user opened.
		super.init(site, fileInput);
	}

	/**
	 * Create a new diagram file according to the .ecore file
	 * 
	 * @param input
	 * @param ecord
	 * @return
	 */
	public IFile createDiagramFile(IFileEditorInput input, IFile ecord) {
		// Loads the opened model into the editing domain by its platform resource URI; for
		// /p/model.ecore that is platform:/resource/p/model.ecore. EmfResourceUtil then resolves
		// the diagram file in the target file's project, using the default show scope and the
		// plug-in diagram settings.
		IProject project = ecord.getProject();
		String platuri = "platform:/resource" + input.getFile().getFullPath();
		Resource resource = getEditingDomain().loadResource(platuri);

		return EmfResourceUtil.resolveDiagramFile(editModelRegistry, resource,
				project, ecord, DiagramOptionsHelper.defaultShowScope(),
				UMLPlugin.diagramSettings);
	}

	public EditPartFactory createEditPartFactory() {
		return new EditPartFactories();
	}

	/** @see com.obvelin.uml.diagram.AbstractDiagramEditor#createEditModel() */
	public DiagramEditModel createEditModel(IFileEditorInput input) {
		// Creates the diagram model for the input file in the editing domain and sets its settings
		// kind to eEmf. On any exception it shows an error dialog naming the file, prints the
		// stack trace and returns null, so the caller gets no model.
		DiagramFactory diagramFactory = editModelRegistry.getDiagramFactory();

		DiagramEditModel diagramModel;

		try {
			diagramModel = diagramFactory.createModel(getEditingDomain(), input
					.getFile(), null);

			diagramModel.getSettings().setKind("eEmf");
			return diagramModel;
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin.getActiveShell(),
					Messages.getMessage(421), Messages.getMessage(425, input
							.getFile().getName()));
			e.printStackTrace();
			return null;
		}
	}

	public String getEditorName() {
		return Messages.getMessage(427);
	}

	/**
	 * These static accessors let OutlinePage reach editor state it cannot reach directly, such as
	 * the private refreshListener.
	 */
	public static boolean isModelDirty(ClassDiagramEditor editor) {
		return editor.isModelDirty();
	}

	/**
	 * Tells OutlinePage whether to attach the refresh listener to the diagram model's resource.
	 */
	public static boolean hasEcoreAdapter(ClassDiagramEditor editor) {
		return editor.useEcoreAdapter;
	}

	public static DiagramEditModel getDiagramModel(ClassDiagramEditor editor) {
		return editor.diagramModel;
	}

	/**
	 * Gives OutlinePage the private refresh adapter, which it adds to and removes from the diagram
	 * resource's adapters.
	 */
	public static DiagramRefreshAdapter getRefreshListener(
			ClassDiagramEditor editor) {
		return editor.refreshListener;
	}

	public static FigureCanvas getFigureCanvas(ClassDiagramEditor editor) {
		return editor.getFigureCanvas();
	}

}
