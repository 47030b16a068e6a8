/*
 * A workbench view that shows model projects as a tree, with nodes taken from ProjectManager roots
 * that subclasses supply through createRoots; subclasses also supply the action group and the
 * plug-in. init stores the memento, and createPartControl builds the viewer, filters, listeners,
 * frame list, context menu, sorter, drag and drop and action bars, then applies the memento and
 * drops it. Workspace changes reach the view through a ResourceChangeCollector and lead to reload
 * or refresh tasks queued on the display thread, where the refreshScheduled and refreshRequested
 * flags keep repeats from piling up. The link-with-editor flag is kept in dialog settings and the
 * memento, and selection is carried between editors and the tree.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.util.PrefUtil;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.PluginTransfer;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.framelist.TreeFrame;
import org.eclipse.ui.views.navigator.LocalSelectionTransfer;
import org.eclipse.ui.views.navigator.NavigatorDropAdapter;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.util.NodeHelper;
import org.obvelin.tools.modeling.project.ProjectManager;

/**
 * Base view part; it is also the shell provider for its helpers and the ISetSelectionTarget of the
 * site.
 */
public abstract class AbstractModelNavigator extends ViewPart implements
		ModelNavigator, IShellProvider, ISetSelectionTarget {

	static Object[] EMPTY_OBJECTS = new Object[] {};

	/**
	 * Dialog settings section named by NAVIGATOR_SECTION, created on first use by the constructor;
	 * it holds the link flag and the sort type across sessions.
	 */
	private IDialogSettings settings;
	/**
	 * Memento passed to init, read by restoreFilters, restoreLinkState, initSorter and
	 * restoreState during createPartControl, then set to null; saveState forwards it unchanged if
	 * the viewer was never created.
	 */
	private IMemento memento;

	/** history frame list. */
	private FrameList frameList;

	/** The viewer. */
	private TreeViewer viewer;

	/**
	 * Set by initActionGroup inside createPartControl and null before that, which
	 * updateActionContext checks for.
	 */
	private ModelActionGroup actionGroup;

	/**
	 * The only viewer filter; its enabled names come from restoreFilters and are written back by
	 * saveState.
	 */
	private ModelResourceFilter filters = new ModelResourceFilter();

	/**
	 * Indicates whether a full refresh is already scheduled on the display
	 */
	private boolean refreshScheduled = false;

	/**
	 * Set when a non-UI thread queues a refresh and cleared by performRefresh, so further
	 * off-thread requests are dropped until the queued one runs.
	 */
	private boolean refreshRequested = false;

	/**
	 * Created on first use by getContentProvider, so a subclass override of createContentProvider
	 * is called at most once.
	 */
	private IContentProvider contentProvider;

	private ILabelProvider labelProvider;

	/**
	 * Package-visible flag that handleSelectionChanged clears on every tree selection change.
	 */
	boolean skipSelectionSync;

	/**
	 * Installed for SWT.DragDetect on the tree control in setupDragAndDrop.
	 */
	private Listener controlListener;

	/**
	 * Loaded in the constructor from dialog settings or the preference store, possibly overridden
	 * from the memento in createPartControl, and persisted by setLinkingEnabled and saveState.
	 */
	protected boolean linkEnabled = false;

	/**
	 * Set when handleSelectionChanged queues a SelectionUpdateTask; while true, further selection
	 * changes queue no new task.
	 */
	boolean statusUpdatePending = false;

	/**
	 * Cached result of loadRoots, filled lazily by getRoots and dropped by reload.
	 */
	private ProjectManager[] roots;

	/**
	 * Project name to ProjectManager; every loadRoots call replaces it, and handleProjectChanges
	 * uses it to detect projects the view does not know.
	 */
	Map rootsByName;

	/**
	 * Shared key for the dialog settings, the preference store fallback and the memento entry of
	 * the link flag.
	 */
	private static final String LINK_ENABLED_KEY = "ModelNavigator.LinkEnabled";

	private static final String NAVIGATOR_SECTION = "ModelNavigator";

	/**
	 * Dialog settings key for the sort mode integer written by setSortMode.
	 */
	private static final String SORT_TYPE_KEY = "ModelViewer.STORE_SORT_TYPE";

	private static final String WORKING_SET_KEY = "ModelWorkingSetFilter.STORE_WORKING_SET";

	/**
	 * Memento layout: a filters child holds filter children with element and isEnabled, while
	 * expanded and selection children hold element children with a path.
	 */
	private static final String SORTER_TAG = "sorter";

	private static final String FILTERS_TAG = "filters";

	private static final String FILTER_TAG = "filter";

	private static final String SELECTION_TAG = "selection";

	private static final String EXPANDED_TAG = "expanded";

	private static final String ELEMENT_TAG = "element";

	private static final String IS_ENABLED_TAG = "isEnabled";

	private static final String PATH_TAG = "path";

	private static final String CURRENT_FRAME_TAG = "currentFrame";

	/**
	 * Registered in addViewerListeners, taken off between beginTransaction and endTransaction, and
	 * removed in dispose.
	 */
	protected ResourceChangeCollector resourceListener = new ResourceChangeCollector(
			this);

	public AbstractModelNavigator() {
		super();
		// getPlugin is abstract and runs here before subclass field initializers, so an override
		// must not depend on subclass fields.
		IDialogSettings workbenchSettings = getPlugin().getDialogSettings();
		settings = workbenchSettings.getSection(NAVIGATOR_SECTION);
		if (settings == null) {
			settings = workbenchSettings.addNewSection(NAVIGATOR_SECTION);
		}
		loadLinkEnabled();
	}

	/**
	 * A stored string wins, and only "true" yields true; if the key was never stored, the plug-in
	 * preference store boolean is used instead.
	 */
	private void loadLinkEnabled() {
		String linkEnabledAsString = settings.get(LINK_ENABLED_KEY);
		if (linkEnabledAsString != null) {
			linkEnabled = linkEnabledAsString.equals("true");
		} else {
			IPreferenceStore store = getPreferenceStore();
			linkEnabled = store.getBoolean(LINK_ENABLED_KEY);
		}
	}

	/**
	 * Keys are IProject and values are collections of changed files. A closed, deleted or unknown
	 * project queues a full ReloadTask and ends the loop; otherwise the first root using any
	 * changed file queues a ReloadSelectionTask and returns, so each call queues at most one task.
	 * Example: if the first project examined is unknown, a ReloadTask is queued and the rest are
	 * not looked at.
	 */
	protected void handleProjectChanges(final Map changedProjects) {
		for (Iterator iter = changedProjects.keySet().iterator(); iter.hasNext();) {
			IProject project = (IProject) iter.next();
			if (!project.isOpen() || !project.exists()
					|| !rootsByName.containsKey(project.getName())) {
				Display.getDefault().asyncExec(new ReloadTask(this));
				break;
			}

			Collection changedFiles = (Collection) changedProjects.get(project);
			if (changedFiles != null) {
				// Every root is asked about the files of this project, since one manager may use
				// resources from several projects.
				for (int j = 0; j < roots.length; j++) {
					if (roots[j].useResources(changedFiles)) {
						Display.getDefault().asyncExec(
								new ReloadSelectionTask(this));
						return;
					}
				}
			}
		}
	}

	/**
	 * Removes the working set listener and the workspace listener added in createPartControl and
	 * addViewerListeners.
	 */
	@Override
	public void dispose() {
		PlatformUI.getWorkbench().getWorkingSetManager()
				.removePropertyChangeListener(workingSetListener);
		super.dispose();
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(
				resourceListener);
	}

	/**
	 * Project nodes of the roots in the same order, loading the roots on first use.
	 */
	public Node[] getRootNodes() {
		return toNodes(getRoots());
	}

	public Node[] toNodes(ProjectManager[] models) {
		Node[] nodes = new Node[models.length];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = models[i].getProjectNode();
		}
		return nodes;
	}

	/**
	 * Clearing both caches makes getRootNodes call createRoots again, so the new input reflects
	 * projects added or removed since the last load.
	 */
	protected void reload() {
		roots = null;
		if (rootsByName != null) {
			rootsByName.clear();
			rootsByName = null;
		}
		getTreeViewer().setInput(getRootNodes());
	}

	public ProjectManager[] getRoots() {
		if (roots == null) {
			roots = loadRoots();
		}
		return roots;
	}

	/**
	 * Each call builds new managers and replaces rootsByName, keyed by the project resource name;
	 * with two roots of the same name the later one wins. The caller decides whether the roots
	 * field takes the result.
	 */
	protected final ProjectManager[] loadRoots() {
		ProjectManager[] roots = createRoots();
		rootsByName = new HashMap();
		for (ProjectManager root : roots) {
			rootsByName.put(root.getProjectNode().getResource().getName(), root);
		}
		return roots;
	}

	public abstract ProjectManager[] createRoots();

	public abstract AbstractUIPlugin getPlugin();

	public TreeViewer getViewer() {
		return viewer;
	}

	public boolean isLinkingEnabled() {
		return linkEnabled;
	}

	/**
	 * Persists the flag and attaches or detaches selectionListener on the active editor only if it
	 * is an ISelectionProvider; other open editors are left as they are.
	 */
	public void setLinkingEnabled(boolean newValue) {
		linkEnabled = newValue;
		settings.put(LINK_ENABLED_KEY, linkEnabled);
		IEditorPart editor = getSite().getPage().getActiveEditor();
		if (editor instanceof ISelectionProvider) {
			ISelectionProvider selectionProvider = (ISelectionProvider) editor;
			if (newValue) {
				selectionProvider.addSelectionChangedListener(selectionListener);
			} else {
				selectionProvider
						.removeSelectionChangedListener(selectionListener);
			}
		}
	}

	/**
	 * Editors without a selection provider are matched by their input file, others by their
	 * current selection. Each root that yields a non-empty selection applies it, so with several
	 * matches the last root wins; if the tree already holds that selection it is only scrolled
	 * into view.
	 */
	protected void syncWithEditor(IEditorPart editor) {
		if (!isLinkingEnabled()) {
			return;
		}

		// editor without ISelectionProvider: use the edited file
		if (!(editor instanceof ISelectionProvider)) {
			IFile file = ResourceUtil.getFile(editor.getEditorInput());
			if (file == null) {
				return;
			}
			for (int j = 0; j < roots.length; j++) {
				ISelection selection = roots[j].findNodeSelection(file);
				if (selection != null && !selection.isEmpty()) {
					if (getTreeViewer().getSelection().equals(selection)) {
						getTreeViewer().getTree().showSelection();
					} else {
						getTreeViewer().setSelection(selection, true);
					}
				}
			}
		} else {
			// Get the selection from the editor
			ISelection selection = ((ISelectionProvider) editor).getSelection();
			// An empty editor selection leaves the tree as it is.
			if (selection.isEmpty()) {
				return;
			}
			ProjectManager[] roots = getRoots();
			// Try to select the selection in the model viewer
			for (int j = 0; j < roots.length; j++) {
				ISelection newSelection = roots[j].findNodeSelection(selection);
				if (newSelection != null && !newSelection.isEmpty()) {
					if (getTreeViewer().getSelection().equals(newSelection)) {
						getTreeViewer().getTree().showSelection();
					} else {
						getTreeViewer().setSelection(newSelection, true);
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc) Method declared on IViewPart.
	 */
	public void saveState(IMemento memento) {
		// Save selection.
		TreeViewer viewer = getTreeViewer();
		// saveState can run before createPartControl; forwarding the pending memento keeps the
		// earlier state for the next session.
		if (viewer == null) {
			if (this.memento != null) { // there is a pending memento
				memento.putMemento(this.memento);
			}
			return;
		}
		// Save sort.
		memento.putInteger(SORTER_TAG, getSortMode().getSortMode());
		// Save filters.
		List enabledFilters = Arrays.asList(getFilterSettings().getFilterNames());
		// Every selected pattern is written with isEnabled set to whether the filter currently has
		// it, so restoreFilters can tell disabled patterns from new ones.
		List allFilters = ModelFilterContentProvider.getSelectedPatterns();

		IMemento filtersMem = memento.createChild(FILTERS_TAG);
		for (Iterator i = allFilters.iterator(); i.hasNext();) {
			String filter = (String) i.next();
			IMemento filterMem = filtersMem.createChild(FILTER_TAG);
			filterMem.putString(ELEMENT_TAG, filter);
			filterMem.putString(IS_ENABLED_TAG, String
					.valueOf(enabledFilters.contains(filter)));
		}

		// Save the expanded elements.
		if (frameList.getCurrentIndex() > 0) {
			((TreeFrame) frameList.getCurrentFrame())
					.saveState(memento.createChild(CURRENT_FRAME_TAG));
		} else {
			// Save expanded elements
			Object expanded[] = viewer.getVisibleExpandedElements();
			// Only expanded IResource elements are written, by full path; other node types are not
			// persisted.
			if (expanded.length > 0) {
				IMemento expandedMem = memento.createChild(EXPANDED_TAG);
				for (int i = 0; i < expanded.length; i++) {
					if (expanded[i] instanceof IResource) {
						IMemento elementMem = expandedMem
								.createChild(ELEMENT_TAG);
						elementMem.putString(PATH_TAG, ((IResource) expanded[i])
								.getFullPath().toString());
					}
				}
			}

			// Save selection.
			Object elements[] = ((IStructuredSelection) viewer.getSelection())
					.toArray();
			// As with expansion, only IResource elements of the selection are saved by path.
			if (elements.length > 0) {
				IMemento elementMem = memento.createChild(SELECTION_TAG);
				for (int i = 0; i < elements.length; i++) {
					if (elements[i] instanceof IResource) {
						IMemento selectedMem = elementMem
								.createChild(ELEMENT_TAG);
						selectedMem.putString(PATH_TAG, ((IResource) elements[i])
								.getFullPath().toString());
					}
				}
			}
		}
		// Written as 1 or 0 and read back by restoreLinkState, where any nonzero value means
		// enabled.
		saveLinkState(memento);
	}

	private void saveLinkState(IMemento memento) {
		memento.putInteger(LINK_ENABLED_KEY, linkEnabled ? 1 : 0);
	}

	/**
	 * The workingSetlistener listens to property changes in the
	 * PlatformUI.getWorkbench().getWorkingSetManager().
	 */
	private IPropertyChangeListener workingSetListener = new TreeRefreshListener(
			this);

	/**
	 * Used to track selection in the editors.
	 */
	final ISelectionChangedListener selectionListener = new SelectionSyncListener(this);

	/*
	 * (non-Javadoc) Method declared on IViewPart.
	 */
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		// Kept for createPartControl, which runs after init.
		this.memento = memento;
		// Re-applying the current flag persists it and attaches the editor selection listener when
		// linking is on.
		setLinkingEnabled(isLinkingEnabled());
	}

	/**
	 * Overridable factory, called once through getContentProvider.
	 */
	public IContentProvider createContentProvider() {
		return new ModelTreeContentProvider(this);
	}

	public ILabelProvider createLabelProvider() {
		return new ModelLabelProvider(this);
	}

	/*
	 * (non-Javadoc) Method declared on IWorkbenchPart.
	 */
	public void createPartControl(Composite parent) {
		// Create the viewer.
		viewer = new TreeViewer(parent);
		// Restore filters, sorter, input, selection, expanded
		// elements.
		viewer.setContentProvider(getContentProvider());
		viewer.setLabelProvider(getLabelProvider());
		viewer.setComparer(new NodeElementComparer(this));
		// getRootNodes calls getRoots, so this is where createRoots first runs for a new view.
		viewer.setInput(getRootNodes());

		// restore filters
		if (memento != null) {
			// Filter names are restored before addViewerFilters adds the filter, and a link flag
			// in the memento overrides the one loaded in the constructor.
			restoreFilters();
			restoreLinkState();
		}
		addViewerFilters(viewer);
		addViewerListeners(viewer);
		// The frame list must exist before restoreState, which may call gotoFrame on it.
		frameList = createFrameList();
		createContextMenu();
		// initSorter reads the memento, so it must run before the memento is cleared below.
		initSorter();

		setupDragAndDrop();

		// The group has to exist before fillActionBars; setSortMode above ran without it.
		initActionGroup();

		getActionGroup().fillActionBars(getViewSite().getActionBars());
		getSite().setSelectionProvider(viewer);

		PlatformUI.getWorkbench().getWorkingSetManager()
				.addPropertyChangeListener(workingSetListener);

		if (memento != null) {
			restoreState(memento);
		}
		// Clearing the memento makes later saveState calls write fresh state instead of forwarding
		// the old one.
		memento = null;

		updateActionContext((IStructuredSelection) viewer.getSelection());
	}

	/**
	 * Drag and drop share one transfer list; drops also accept DROP_DEFAULT, and drop feedback is
	 * turned off.
	 */
	protected void setupDragAndDrop() {
		int operations = DND.DROP_COPY | DND.DROP_MOVE;
		Transfer[] transferTypes = new Transfer[] {
				LocalSelectionTransfer.getInstance(), ResourceTransfer.getInstance(),
				FileTransfer.getInstance(), PluginTransfer.getInstance(),
				ModelObjectTransfer.getInstance() };
		TreeViewer navigator = getTreeViewer();
		navigator.addDragSupport(operations, transferTypes,
				new ModelDragSourceListener(navigator));

		NavigatorDropAdapter dropAdapter = new NavigatorDropAdapter(navigator);
		dropAdapter.setFeedbackEnabled(false);

		navigator.addDropSupport(operations | DND.DROP_DEFAULT, transferTypes,
				dropAdapter);

		controlListener = new UserInteractionListener(this);
		navigator.getControl().addListener(SWT.DragDetect, controlListener);
	}

	public abstract ModelActionGroup createActionGroup();

	protected void initActionGroup() {
		this.actionGroup = createActionGroup();
	}

	protected FrameList createFrameList() {
		// Frame source and frame list are linked both ways before the list is returned.
		ModelFrameSource frameCreator = new ModelFrameSource(this);
		FrameList frameList = new FrameList(frameCreator);
		frameCreator.connectTo(frameList);
		return frameList;
	}

	/**
	 * Resources use their own name; other elements use the label text, with null turned into an
	 * empty string.
	 */
	public String getElementName(Object element) {
		if (element instanceof IResource) {
			return ((IResource) element).getName();
		}

		String label = ((ILabelProvider) getTreeViewer()
				.getLabelProvider()).getText(element);
		if (label == null) {
			return "";//$NON-NLS-1$
		}
		return label;
	}

	/**
	 * The workspace root maps to "Workspace"; other resources give a relative full path, e.g.
	 * /proj/model/a.uml gives proj/model/a.uml. Non-resources fall back to the label text.
	 */
	public String getElementPath(Object element) {
		if (element instanceof IResource) {
			IPath path = ((IResource) element).getFullPath();
			if (path.isRoot()) {
				return "Workspace";
			}
			path = path.makeRelative();
			return path.toString();
		}
		String label = ((ILabelProvider) getTreeViewer()
				.getLabelProvider()).getText(element);
		if (label == null) {
			return "";//$NON-NLS-1$
		}
		return label;
	}

	/**
	 * Update the action context based on the given selection.
	 */
	protected void updateActionContext(IStructuredSelection selection) {
		// The null check is needed because initSorter calls setSortMode, and so this method,
		// before initActionGroup creates the group.
		ModelActionGroup group = getActionGroup();
		if (group != null) {
			group.setContext(new ActionContext(selection));
			group.updateActionBars();
		}
	}

	/**
	 * Adds the listeners to the viewer.
	 */
	protected void addViewerListeners(TreeViewer viewer2) {
		viewer2.addSelectionChangedListener(new TreeSelectionListener(this));

		viewer2.addDoubleClickListener(new TreeDoubleClickListener(this));

		viewer2.addOpenListener(new TreeOpenListener(this));

		viewer2.getControl().addKeyListener(new TreeKeyListener(this));

		// Registered here so the view reacts to workspace changes; dispose and beginTransaction
		// remove it.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
				resourceListener);
	}

	/**
	 * Pairs with beginTransaction: changes made in between were not seen, so one forced full
	 * refresh catches up.
	 */
	public void endTransaction() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener);
		refreshView();
	}

	/**
	 * Stops workspace change handling so a batch of resource edits does not trigger a reload per
	 * change.
	 */
	public void beginTransaction() {
		ResourcesPlugin.getWorkspace()
				.removeResourceChangeListener(resourceListener);
	}

	/**
	 * A missing entry keeps the value loaded in the constructor.
	 */
	private void restoreLinkState() {
		Integer linkState = memento.getInteger(LINK_ENABLED_KEY);
		if (linkState != null) {
			linkEnabled = linkState.intValue() != 0;
		}
	}

	protected void addViewerFilters(TreeViewer viewer2) {
		viewer2.addFilter(filters);
	}

	/**
	 * Sets up the context menu.
	 */
	protected void createContextMenu() {
		// setRemoveAllWhenShown empties the menu before each display, so TreeMenuListener rebuilds
		// it for the current selection.
		MenuManager menuMgr = new MenuManager("#PopupMenu");//$NON-NLS-1$
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new TreeMenuListener(this));
		TreeViewer navigator = getTreeViewer();
		Menu menu = menuMgr.createContextMenu(navigator.getTree());
		navigator.getTree().setMenu(menu);

		// Be sure we get the right target part so object contribtions
		// work correctly.
		getSite().registerContextMenu(menuMgr, navigator);
	}

	protected void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) getTreeViewer()
				.getSelection();
		ModelActionGroup actionGroup2 = getActionGroup();
		// The context is reset to the live selection before filling, so the actions see what is
		// currently selected.
		actionGroup2.setContext(new ActionContext(selection));
		actionGroup2.fillContextMenu(menu);
	}

	protected void handleOpen(OpenEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		ModelActionGroup actionGroup2 = getActionGroup();
		actionGroup2.onSelectionChanged(selection);
	}

	protected void handleDoubleClick(DoubleClickEvent event) {
		ModelActionGroup actionGroup2 = getActionGroup();
		actionGroup2.onDoubleClick(event);
	}

	protected void handleKeyPressed(KeyEvent event) {
		ModelActionGroup actionGroup2 = getActionGroup();
		actionGroup2.onKeyPressed(event);
	}

	protected void handleKeyReleased(KeyEvent event) {
		ModelActionGroup actionGroup2 = getActionGroup();
		actionGroup2.onKeyReleased(event);
	}

	/**
	 * Status line and action context are updated at once; the editor sync is queued and runs
	 * later, and at most one SelectionUpdateTask is pending at a time.
	 */
	protected void handleSelectionChanged(SelectionChangedEvent event) {
		IStructuredSelection sel = (IStructuredSelection) event.getSelection();
		updateStatusLine(sel);
		updateActionContext(sel);

		skipSelectionSync = false;

		if (isLinkingEnabled() && !statusUpdatePending) {
			statusUpdatePending = true;
			Shell shell = getShell();
			shell.getDisplay().asyncExec(new SelectionUpdateTask(this));
		}
	}

	/**
	 * Only a ModelNode as the first element counts. A single selected file brings an already open
	 * editor to the front and reveals the node URI there, without opening a new editor; otherwise
	 * each open editor is tried in turn and the first that reveals the URI stops the search.
	 */
	protected void openEditorForSelection(IStructuredSelection selection) {
		Object selectedElement = selection.getFirstElement();
		if (!(selectedElement instanceof ModelNode)) {
			return;
		}
		ModelNode node = (ModelNode) selectedElement;

		URI uri = node.getUri();
		IResource resource = node.getUnderlyingResource();
		if (resource instanceof IFile && selection.size() == 1) {
			// Bring an already opened editor of the file to the front
			IFile file = (IFile) resource;
			IWorkbenchPage activePage = getSite().getPage();
			IEditorPart editor = ResourceUtil.findEditor(activePage, file);
			if (editor != null) {
				activePage.bringToTop(editor);
				if (uri != null) {
					revealInDiagram(editor, uri);
				}
			}
		} else if (uri != null) {
			// Reveal the element in the first opened editor that shows it
			IWorkbenchPage activePage = getSite().getPage();
			IEditorReference[] editorReferences = activePage
					.getEditorReferences();
			for (int i = 0; i < editorReferences.length; i++) {
				// getEditor(false) does not restore editors that were never created and returns
				// null for them, which revealInDiagram answers with false.
				IEditorPart editor = editorReferences[i].getEditor(false);
				if (revealInDiagram(editor, uri)) {
					break;
				}
			}
		}
	}

	/**
	 * Resolves the URI in the diagram's resource set without loading, finds the first View whose
	 * element is that object, and selects its edit part. True only when a selection was set; the
	 * editor is activated if it was not the active one.
	 */
	protected boolean revealInDiagram(IEditorPart editor, URI uri) {
		if (editor instanceof DiagramEditor) {
			DiagramEditor diagramEditor = (DiagramEditor) editor;
			Diagram diagram = diagramEditor.getDiagram();
			EObject eObj = diagram.eResource().getResourceSet().getEObject(uri, false);
			if (eObj == null) {
				return false;
			}
			Iterator iterator = diagram.eAllContents();
			View view = null;
			// find the first view of the element
			while (iterator.hasNext()) {
				Object viewObj = iterator.next();
				if (!(viewObj instanceof View)) {
					continue;
				}
				View current = (View) viewObj;
				if (current.getElement() == eObj) {
					view = current;
					break;
				}
			}
			if (view == null) {
				return false;
			}
			IDiagramGraphicalViewer viewer = diagramEditor.getDiagramGraphicalViewer();
			Object editPart = viewer.getEditPartRegistry().get(view);
			if (editPart != null) {
				IWorkbenchPage activePage = getSite().getPage();
				if (activePage.getActiveEditor() != editor) {
					activePage.activate(editor);
					activePage.bringToTop(editor);
				}
				viewer.setSelection(new StructuredSelection(editPart));
				return true;
			}
		}
		return false;
	}

	protected void updateStatusLine(IStructuredSelection selection) {
		String msg = getStatusText(selection);
		getViewSite().getActionBars().getStatusLineManager().setMessage(msg);
	}

	protected String getStatusText(IStructuredSelection selection) {
		// A single Node shows its resource path or its agent's description, several elements show a
		// count, and anything else shows an empty string.
		if (selection.size() == 1) {
			Object element = selection.getFirstElement();
			if (element instanceof Node) {
				Node node = (Node) element;
				IResource resource = (IResource) node.getAdapter(IResource.class);
				if (resource != null) {
					return resource.getFullPath().makeRelative()
							.toString();
				}
				return node.getAgent().getDescription();
			}
		}
		if (selection.size() > 1) {
			// Example: three selected elements bind "3" into the navigator status line message.
			return NLS
					.bind(
							ResourceNavigatorMessages.ResourceNavigator_statusLine,
							String.valueOf(selection.size()));
		}
		return "";//$NON-NLS-1$
	}

	/*
	 * (non-Javadoc) Method declared on IWorkbenchPart.
	 */
	public void setFocus() {
	}

	/**
	 * Only one RefreshTask is pending at a time; doRefresh clears the flag.
	 */
	public void scheduleRefresh() {
		if (refreshScheduled) {
			return;
		}
		refreshScheduled = true;
		Display.getDefault().asyncExec(new RefreshTask(this));
	}

	public void doRefresh(boolean forceReload) {
		// Cleared first so a request made during the refresh schedules a new one.
		refreshScheduled = false;
		Control contol = viewer.getControl();
		if (contol != null && !contol.isDisposed()) {
			NullProgressMonitor progressMonitor = new NullProgressMonitor();
			Node[] nodes = (Node[]) viewer.getInput();
			ProjectManager[] roots = getRoots();
			for (int i = 0; i < roots.length; i++) {
				IResource resource = roots[i].getProjectNode().getResource();
				if (resource != null && resource.exists()) {
					// Roots whose project resource is gone are skipped rather than refreshed.
					roots[i].refresh(forceReload, progressMonitor);
				}
			}
			// loadRoots() builds a fresh project manager array and rebuilds rootsByName; the roots
			// field keeps the descriptors reloaded above.
			Node[] merged = NodeHelper.merge(nodes, loadRoots());
			// Captured before setInput, which resets the expansion state of the tree.
			Object[] expandedElements = viewer.getExpandedElements();
			if (merged != null) {
				viewer.setInput(merged);
				viewer.setExpandedElements(expandedElements);
			}
			// Passing true also updates the labels of existing items.
			viewer.refresh(true);
		}
	}

	/**
	 * On the UI thread the refresh runs at once; other threads queue one BooleanUpdateTask and
	 * drop later calls until performRefresh clears the flag.
	 */
	public void requestRefresh(boolean forceReload) {
		if (Thread.currentThread() != Display.getDefault().getThread()) {
			// Calls from other threads queue at most one pending refresh
			if (refreshRequested) {
				return;
			}
			refreshRequested = true;
			Display.getDefault().asyncExec(new BooleanUpdateTask(this, forceReload));
		} else {
			performRefresh(true);
		}
	}

	public void performRefresh(boolean forceReload) {
		// do not refresh if already invoked
		if (!refreshRequested && !forceReload) {
			return;
		}

		refreshRequested = false;

		Control control = viewer.getControl();
		if (control != null && !control.isDisposed()) {
			viewer.refresh();
		}
	}

	public TreeViewer getTreeViewer() {
		return viewer;
	}

	public ModelActionGroup getActionGroup() {
		return actionGroup;
	}

	public FrameList getFrameList() {
		return frameList;
	}

	/**
	 * Updates the title text and title tool tip.
	 */
	public void updateTitle() {
		// A null input, the workspace or its root clears description and tooltip; any other input
		// shows its label text and element path.
		Object input = getTreeViewer().getInput();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (input == null || input.equals(workspace)
				|| input.equals(workspace.getRoot())) {
			setContentDescription("");//$NON-NLS-1$
			setTitleToolTip("");//$NON-NLS-1$
		} else {
			ILabelProvider labelProvider = (ILabelProvider) getTreeViewer()
					.getLabelProvider();
			String inputText = getElementPath(input);
			String viewName = labelProvider.getText(input);
			if (viewName != null) {
				setContentDescription(viewName);
			}
			setTitleToolTip(inputText);
		}
	}

	public Shell getShell() {
		return getSite().getShell();
	}

	public void selectReveal(ISelection selection) {
		System.out.println(selection);
	}

	public IContentProvider getContentProvider() {
		if (contentProvider == null) {
			contentProvider = createContentProvider();
		}
		return contentProvider;
	}

	public ILabelProvider getLabelProvider() {
		if (labelProvider == null) {
			labelProvider = createLabelProvider();
		}
		return labelProvider;
	}

	/**
	 * Full refresh with forced reload of every existing project.
	 */
	public void refreshView() {
		doRefresh(true);
	}

	public void setSortMode(ModelViewerSorter sorter) {
		TreeViewer viewer2 = getTreeViewer();
		ViewerSorter old = viewer2.getSorter();

		// Redraw is off while the sorter changes to avoid repainting the tree twice; the same
		// sorter instance only re-sorts through refresh.
		viewer2.getControl().setRedraw(false);
		if (old == sorter) {
			viewer2.refresh();
		} else {
			viewer2.setSorter(sorter);
		}
		viewer2.getControl().setRedraw(true);

		// The numeric mode is stored so initSorter can restore it when no memento exists.
		settings.put(SORT_TYPE_KEY, sorter.getSortMode());

		updateActionContext((IStructuredSelection) viewer2
				.getSelection());
	}

	public ModelResourceFilter getFilterSettings() {
		return filters;
	}

	/**
	 * Assumes the sorter installed by initSorter is a ModelViewerSorter.
	 */
	public ModelViewerSorter getSortMode() {
		return (ModelViewerSorter) getTreeViewer().getSorter();
	}

	/**
	 * Default is 1; a memento string is parsed when present, else the dialog settings integer is
	 * used, and values other than 1 or 2 keep the default. Example: "2" gives 2, "5" gives 1, and
	 * an absent or non-numeric value throws NumberFormatException, which is caught, giving 1.
	 */
	protected void initSorter() {

		// Configure the correct sorter
		int sorterType = 1;
		try {
			int savedType = 0;
			if (memento != null) {
				String savedFactory = memento.getString(SORTER_TAG);
				if (savedFactory != null) {
					savedType = (new Integer(savedFactory)).intValue();
				}
			} else {
				savedType = settings.getInt(SORT_TYPE_KEY);
			}
			// only the two known sort types are taken over
			if (savedType == 1 || savedType == 2) {
				sorterType = savedType;
			}
		} catch (NumberFormatException e) {
		}
		setSortMode(createSorter(sorterType));
	}

	/**
	 * Overridable factory for the sorter used by initSorter.
	 */
	public ModelViewerSorter createSorter(int sorterType) {
		return new ModelViewerSorter(sorterType);
	}

	/**
	 * With isEnabled flags the saved choices are kept and patterns not mentioned are added as
	 * enabled; without flags every listed filter is enabled; with no filters child none are.
	 * Example: a=true and b=false saved, patterns a, b, c give enabled a and c.
	 */
	private void restoreFilters() {
		IMemento[] filterMems;
		IMemento filtersMem = memento.getChild(FILTERS_TAG);
		if (filtersMem != null) {
			filterMems = filtersMem.getChildren(FILTER_TAG);
			if (filterMems.length > 0 && filterMems[0].getString(IS_ENABLED_TAG) != null) {
				ArrayList enabledFilters = new ArrayList();
				ArrayList disabledFilters = new ArrayList();
				for (int i = 0; i < filterMems.length; i++) {
					if (filterMems[i].getString(IS_ENABLED_TAG).equals(
							String.valueOf(true))) {
						enabledFilters.add(filterMems[i].getString(ELEMENT_TAG));
					} else {
						disabledFilters.add(filterMems[i].getString(ELEMENT_TAG));
					}
				}
				// Add all new filters
				List allFilters = ModelFilterContentProvider.getPatterns();
				Iterator iterator = allFilters.iterator();
				while (iterator.hasNext()) {
					String filterName = (String) iterator.next();
					if (!enabledFilters.contains(filterName)
							&& !disabledFilters.contains(filterName)) {
						enabledFilters.add(filterName);
					}
				}
				String[] enabledFiltersArray = new String[enabledFilters.size()];
				enabledFilters.toArray(enabledFiltersArray);
				getFilterSettings().setFilterNames(enabledFiltersArray);
				return;
			}
			String[] enabledFiltersArray = new String[filterMems.length];
			for (int i = 0; i < filterMems.length; i++) {
				enabledFiltersArray[i] = filterMems[i].getString(ELEMENT_TAG);
			}
			getFilterSettings().setFilterNames(enabledFiltersArray);
			return;
		}
		getFilterSettings().setFilterNames(new String[0]);
	}

	protected void restoreState(IMemento memento2) {
		TreeViewer viewer2 = getTreeViewer();

		// Configure the viewer
		IMemento frameMem = memento2.getChild(CURRENT_FRAME_TAG);
		if (frameMem != null) {
			TreeFrame frame = new TreeFrame(viewer2);
			frame.restoreState(frameMem);
			frame.setName(getElementName(frame.getInput()));
			frame.setToolTipText(getElementPath(frame.getInput()));
			viewer2.setSelection(new StructuredSelection(frame
					.getInput()));
			frameList.gotoFrame(frame);

			// fallback to restoring expanded elements and selection
		} else {
			IContainer input = (IContainer) ResourcesPlugin.getWorkspace().getRoot();

			IMemento expandedMem = memento2.getChild(EXPANDED_TAG);
			if (expandedMem != null) {
				ArrayList elements = new ArrayList();
				IMemento[] elementMem = expandedMem.getChildren(ELEMENT_TAG);
				for (int i = 0; i < elementMem.length; i++) {
					// Paths are resolved against the workspace root, and resources that no longer
					// exist are skipped.
					IResource element = input.findMember(elementMem[i]
							.getString(PATH_TAG));
					if (element != null) {
						elements.add(element);
					}
				}
				viewer2.setExpandedElements(elements.toArray());
			}

			IMemento selectionMem = memento2.getChild(SELECTION_TAG);
			if (selectionMem != null) {
				ArrayList elements = new ArrayList();
				IMemento[] elementMem = selectionMem.getChildren(ELEMENT_TAG);
				for (int i = 0; i < elementMem.length; i++) {
					IResource element = input.findMember(elementMem[i]
							.getString(PATH_TAG));
					if (element != null) {
						elements.add(element);
					}
				}
				viewer2.setSelection(new StructuredSelection(elements));
			}
		}
	}

	/**
	 * Joins the names with commas, e.g. a and b give "a,b" and an empty array gives an empty
	 * string, writes it to the IDE plug-in store, and then empties the same key in the internal
	 * store if it is set there.
	 */
	public void setFilters(String[] newValue) {

		// Save the value in the preferences.
		StringBuffer filterNameString = new StringBuffer();
		for (int i = 0; i < newValue.length; i++) {
			if (i != 0) { // Are we past the first filter?
				filterNameString.append(","); //$NON-NLS-1$
			}
			filterNameString.append(newValue[i]);
		}

		IDEWorkbenchPlugin.getDefault().getPreferenceStore().setValue(
				"org.obvelin.tools.modeling.ModelFilters",
				filterNameString.toString());
		IPreferenceStore preferenceStore = PrefUtil.getInternalPreferenceStore();
		if (preferenceStore
				.getString("org.obvelin.tools.modeling.ModelFilters").length() > 0) {
			preferenceStore.setValue("org.obvelin.tools.modeling.ModelFilters", "");
		}
	}

	/**
	 * Returns the preference store of the plug-in.
	 * 
	 * @return the plug-in's preference store
	 */
	protected IPreferenceStore getPreferenceStore() {
		// Used by loadLinkEnabled as the fallback when dialog settings hold no link flag.
		return getPlugin().getPreferenceStore();
	}
}
