/*
 * Provides a tree view for browsing models, leaving the content and label providers, the root
 * objects, the action group and the display defaults to subclasses. createPartControl builds the
 * TreeViewer and then wires the filter, providers, listeners, frame list, context menu, drag
 * support and actions, in that order. Menu, open, double-click and key handling is passed on to
 * the action group. Refresh requests may come from any thread: the refreshRoots and refreshView
 * flags collapse repeated requests into one asyncExec on the display thread. Model change events
 * are queued in the dispatcher's pending collection for batch processing.
 */
package com.obvelin.uml.common.explorer;

import com.obvelin.uml.common.explorer.model.IModelElement;
import com.obvelin.uml.common.explorer.model.INodeElement;
import com.obvelin.uml.common.explorer.providers.ModelExplorerResourceActionGroup;
import com.obvelin.uml.reverse.ExplorerSelectionListener;
import com.obvelin.uml.reverse.ExplorerDoubleClickListener;
import com.obvelin.uml.reverse.ExplorerOpenListener;
import com.obvelin.uml.reverse.ExplorerKeyAdapter;
import com.obvelin.uml.reverse.ExplorerMenuListener;
import com.obvelin.uml.reverse.RefreshRootsTask;
import com.obvelin.uml.reverse.SelectPackageTask;
import com.obvelin.uml.reverse.RefreshViewerTask;
import com.obvelin.uml.reverse.PendingRefreshTask;
import com.obvelin.uml.reverse.FrameNavigationAdapter;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ResourceWorkingSetFilter;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.navigator.LocalSelectionTransfer;

/**
 * Abstract class for model explorers.
 */
public abstract  class AbstractModelExplorer extends ViewPart implements IModelContentSelector,IShellProvider,ISetSelectionTarget {
	static final private String STORE_SECTION = "ModelExplorer"; //$NON-NLS-1$
	static final private String STORE_SORT_TYPE = "ModelExplorer.STORE_SORT_TYPE"; //$NON-NLS-1$
	/**
	 * Key under which setWorkingSet records the working set's name, or an empty string when the
	 * filter is cleared.
	 */
	static final private String STORE_WORKING_SET = "ModelExplorer.STORE_WORKING_SET"; //$NON-NLS-1$

	/**
	 * Added to the viewer in createPartControl; setWorkingSet changes its working set and
	 * updateTitle reads it back for the tooltip.
	 */
	private ResourceWorkingSetFilter workingSetFilter = new ResourceWorkingSetFilter();

	private IDialogSettings settings = new DialogSettings(STORE_SECTION);
	private FrameList frameList;
	/**
	 * Null until createPartControl runs, so the refresh, selection and title methods below assume
	 * the part control already exists.
	 */
	public TreeViewer treeViewer;
	private ModelExplorerResourceActionGroup actionGroup;
	private boolean showProfiles;
	private boolean flatPackages;
	private boolean stereptypeDecoration;
	
	/**
	 * True while a RefreshRootsTask is queued; it stops refreshRoots from posting another until
	 * doRefreshRoots clears it.
	 */
	private boolean refreshRoots;
	/**
	 * Set when a non-UI thread queues a RefreshViewerTask; doRefreshViewer clears it, and an
	 * unforced refresh does nothing while it is false.
	 */
	private boolean refreshView;
	
	private IContentProvider contentProvider;
	private ILabelProvider labelProvider;
	
	/**
	 * Built with this explorer; doModelChanged adds events to its pending collection and posts it
	 * to the display.
	 */
	private PendingRefreshTask dispatcher;
	/**
	 * The constructor.
	 */
	public AbstractModelExplorer() {
		super();
		// These defaults come from abstract methods called during construction, so subclass
		// overrides run before the subclass's own fields are initialised and must not rely on
		// them.
		showProfiles=defaultShowProfiles();
		flatPackages =  defaultFlatPackages();
		stereptypeDecoration =defaultStereptypeDecoration(); 
		refreshRoots= false;
		refreshView=false;
		dispatcher=new PendingRefreshTask(this);
	}
	
	abstract public boolean defaultShowProfiles();
	
	abstract public boolean defaultFlatPackages();
	
	abstract public boolean defaultStereptypeDecoration();
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IViewPart#init(org.eclipse.ui.IViewSite, org.eclipse.ui.IMemento)
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
	}


	abstract public IContentProvider createContentProvider();

	abstract public ILabelProvider createLabeProvider();

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		treeViewer = new TreeViewer(parent);
		treeViewer.addFilter(workingSetFilter);
		// JFace needs the content provider in place before setInput; the filter is added first, so
		// the initial population is already filtered.
		treeViewer.setContentProvider(getContentProvider());
		initLabelProvider(treeViewer, getLabelProvider());
		treeViewer.setSorter(new ViewerSorter());
		treeViewer.setInput(getProjectObjects());
		initListeners(treeViewer);

		// The frame list, context menu and drag support all use treeViewer, so they must come
		// after it is created.
		frameList = createFrameList();
		initContextMenu();
		initDragAndDrop();

		// The action group has to exist before it fills the action bars; updateActionBars then
		// gives it the initial selection as its context.
		makeActions();
		getActionGroup().fillActionBars(getViewSite().getActionBars());
		updateActionBars((IStructuredSelection) treeViewer.getSelection());
		getSite().setSelectionProvider(treeViewer);
	}
	
	protected void initDragAndDrop() {
		// Drags allow move or copy and carry both the local selection and workspace resources.
		int ops = DND.DROP_MOVE | DND.DROP_COPY;
		Transfer[] transfers = new Transfer[] {
			LocalSelectionTransfer.getInstance(),
			ResourceTransfer.getInstance()};
		treeViewer.addDragSupport(ops, transfers, new ModelDragSourceAdapter(treeViewer));
	}

	public abstract ModelExplorerResourceActionGroup createActionGroup();
	/**
	 * Creates the actions and action groups for this view.
	 */
	protected void makeActions() {
		actionGroup = createActionGroup();
	}

	protected FrameList createFrameList() {
		// The adapter and the frame list are linked both ways: the list is built on the adapter,
		// and the adapter is then connected to that list.
		FrameNavigationAdapter navAdapt = new FrameNavigationAdapter(this);
		FrameList result = new FrameList(navAdapt);
		navAdapt.connectTo(result);
		return result;
	}

	public void setWorkingSet(IWorkingSet workingSet) {
		TreeViewer viewer = getTreeViewer();
		// The expanded elements and the selection are captured first, because the refresh under
		// the new filter can collapse the tree. Afterwards the expansion is restored and the first
		// previously selected element is revealed.
		Object[] expandedElements = viewer.getExpandedElements();
		ISelection selection = viewer.getSelection();

		this.workingSetFilter.setWorkingSet(workingSet);
		if (workingSet != null) {
			this.settings.put(STORE_WORKING_SET, workingSet.getName());
		} else {
			this.settings.put(STORE_WORKING_SET, ""); //$NON-NLS-1$
		}

		updateTitle();
		viewer.refresh();

		viewer.setExpandedElements(expandedElements);
		if (!selection.isEmpty() && selection instanceof IStructuredSelection)
			viewer.reveal(((IStructuredSelection) selection).getFirstElement());
	}


	public String getFrameName(Object element) {
		// Resources use their own name; other elements use the viewer's label text, and a null
		// label becomes an empty string.
		if (element instanceof IResource)
			return ((IResource) element).getName();
		
		String result = ((ILabelProvider) getTreeViewer().getLabelProvider()).getText(element);
		if (result == null)
			return "";


		return result;
	}

	
	/**
	 * Returns a label that describes the folder that the viewer is showing.
	 * Usually this is reflected in the view's title bar.
	 * @return the view's input label 
	 */
	public String getFrameToolTipText(Object element) {
		// For a resource this is its workspace-relative path, for example /proj/src gives
		// "proj/src", and the workspace root gives "Workspace". Other elements fall back to the
		// label text.
		if (element instanceof IResource) {
			IPath path = ((IResource) element).getFullPath();
			if (path.isRoot())
				return "Workspace";
			return path.makeRelative().toString();
		};
		
		String result = ((ILabelProvider)getTreeViewer().getLabelProvider()).getText(element);
		if (result == null)
			return "";

		return result;
	}
	
	protected void updateActionBars(IStructuredSelection selection) {
		ModelExplorerResourceActionGroup actionGroup = getActionGroup();
		// The null check lets this run before makeActions has created the action group.
		if (actionGroup != null) {
			actionGroup.setContext(new ActionContext(selection));
			actionGroup.updateActionBars();
		};
	}

	protected void initListeners(TreeViewer viewer) {
		viewer.addSelectionChangedListener(new ExplorerSelectionListener(this));
		viewer.addDoubleClickListener(new ExplorerDoubleClickListener(this));
		viewer.addOpenListener(new ExplorerOpenListener(this));
		// The key listener goes on the underlying tree control, because the viewer itself takes no
		// key listeners.
		viewer.getControl().addKeyListener(new ExplorerKeyAdapter(this));
	}

	protected void initContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied every time it is shown, so the menu listener has to rebuild it on
		// each display; registering it with the site lets other contributions be added.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new ExplorerMenuListener(this));
		TreeViewer viewer = getTreeViewer();
		Menu menu = menuMgr.createContextMenu(viewer.getTree());
		viewer.getTree().setMenu(menu);
		getSite().registerContextMenu(menuMgr, viewer);
	}


	public void fillContextMenu(IMenuManager mgr) {
		IStructuredSelection selection = (IStructuredSelection) getTreeViewer().getSelection();
		// The context is reset from the current selection before filling, so the menu reflects
		// what is selected right now.
		getActionGroup().setContext(new ActionContext(selection));
		getActionGroup().fillContextMenu(mgr);
	}

	public void handleOpen(OpenEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		getActionGroup().runDefaultAction(selection);
	}

	public void handleDoubleClick(DoubleClickEvent event) {
		getActionGroup().handleDoubleClick(event);
	}

	public void handleKeyPressed(KeyEvent event) {
		getActionGroup().handleKeyPressed(event);
	}

	public void handleKeyReleased(KeyEvent event) {
		getActionGroup().handleKeyReleased(event);
	}

	public void handleSelectionChanged(SelectionChangedEvent event) {
	}

	/**
	 * Initialize the model explorer label provider.
	 * @param viewer TreeViewer
	 */
	public abstract void initLabelProvider(TreeViewer viewer, ILabelProvider provider);
	

	public void setFocus() {
	}

	public abstract Object[] getProjectObjects();

	public void refreshRoots() {
		// Coalesces requests: for example, three calls before the display thread runs give one
		// RefreshRootsTask.
		if (refreshRoots)
			return;
		refreshRoots = true;
		Display.getDefault().asyncExec(new RefreshRootsTask(this));
	}
	
	public void selectPackage(IProject project, com.obvelin.uml.common.explorer.model.INodeElement node) {
		// Viewer selection must happen on the display thread, so other threads post a
		// SelectPackageTask, while the display thread selects at once.
		if (Thread.currentThread() != Display.getDefault().getThread()) {
			Display.getDefault().asyncExec(new SelectPackageTask(this,project,node));
		} else {
			doSelectPackage(project,node);
		}
	}
	public void doSelectPackage(IProject project, com.obvelin.uml.common.explorer.model.INodeElement node) {
		treeViewer.setSelection(new StructuredSelection(node));
	}
	
	/**
	 * Refreshes the root input of the viewer.
	 * Unless forced, the input is only reset when the project objects changed.
	 * @param force forced refresh
	 */
	public void doRefreshRoots(boolean force) {
		// The flag is cleared before the disposal check, so later requests can schedule again even
		// when the control is gone.
		refreshRoots = false;
		Control ctrl = treeViewer.getControl();
		if (ctrl == null || ctrl.isDisposed())
			return;
	
		Object[] objs = getProjectObjects();
		
		boolean setInput = true;
		// An unforced refresh compares element by element with the current input, which is assumed
		// to be the Object[] set earlier. For example, [p1, p2] against [p1, p2] skips the reset.
		if (!force)
			setInput = !Arrays.equals(objs, (Object[])treeViewer.getInput());
			
		if (setInput) {
			treeViewer.setInput(objs);
			treeViewer.refresh();
		}
	}
	
	public void refreshViewer(boolean force) {
		// Off the display thread, repeated calls are collapsed into one queued task. On the
		// display thread the call is direct, so an unforced call refreshes only if a queued
		// request has already set refreshView.
		if (Thread.currentThread() != Display.getDefault().getThread()) {
			if (refreshView)
				return;
			refreshView = true;
			Display.getDefault().asyncExec(new RefreshViewerTask(this, force));
		} else {
			doRefreshViewer(force);
		}
	}
	
	public void doRefreshViewer(boolean force) {
		if (!refreshView && !force) 
			return;
		
		// The flag is cleared before refreshing, so any request arriving afterwards schedules a
		// fresh refresh.
		refreshView = false;
	
		Control ctrl = treeViewer.getControl();
		if (ctrl != null && !ctrl.isDisposed()) {
			treeViewer.refresh();
		}
	}
	
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}
		
	public ModelExplorerResourceActionGroup getActionGroup() {
		return actionGroup;
	}
	
	public FrameList getFrameList() {
		return frameList;
	}
	/**
	 * Called when the working set has changed. Updates the title and tooltip
	 * texts.
	 */
	public void updateTitle() {
		Object input = getTreeViewer().getInput();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkingSet wset = workingSetFilter.getWorkingSet();
		// With no input, or the workspace or its root as input, the description is blanked and the
		// tooltip shows only the working set. Otherwise the input's label becomes the description,
		// and the tooltip gets the working set on a second line.
		if (input == null || input.equals(workspace) || input.equals(workspace.getRoot())) {
			setContentDescription(""); //$NON-NLS-1$
			if (wset != null) {
				setTitleToolTip(NLS.bind("Working Set: {0}", wset.getName()));
			} else {
				setTitleToolTip(""); //$NON-NLS-1$
			}
		} else {
			ILabelProvider laProv = (ILabelProvider) getTreeViewer().getLabelProvider();
			String tooltip = getFrameToolTipText(input);
			String label = laProv.getText(input);
			if (label != null) {
				setContentDescription(label);
			}
	
			if (wset != null) {
				setTitleToolTip(NLS.bind("{0}\nWorking Set: {1}", tooltip, wset.getName()));
			} else {
				setTitleToolTip(tooltip);
			}
		}
	}
	

	
	public Shell getShell() {
		return getSite().getShell();
	}

	public void selectReveal(ISelection selection) {
		System.out.println(selection);
	}

	public boolean isShowProfiles() {
		return showProfiles;
	}

	public void setShowProfiles(boolean showProfiles) {
		// The viewer is refreshed only when the value really changes, and the refresh is forced so
		// it is not skipped by the refreshView guard.
		if (this.showProfiles!=showProfiles){
			this.showProfiles = showProfiles;
			refreshViewer(true);
		}
	}

	public boolean isFlatPackages() {
		return flatPackages;
	}

	public void setFlatPackages(boolean flatPackages) {
		if (this.flatPackages!=flatPackages){
			this.flatPackages = flatPackages;
			refreshViewer(true);
		}
	}

	public boolean isStereptypeDecoration() {
		return stereptypeDecoration;
	}

	public void setStereptypeDecoration(boolean stereptypeDecoration) {
		if (this.stereptypeDecoration!=stereptypeDecoration){
			this.stereptypeDecoration = stereptypeDecoration;
			refreshViewer(true);
		}
	}

	public IContentProvider getContentProvider() {
		// Created lazily on first use and cached, so createPartControl and any later callers share
		// a single provider.
		if (contentProvider == null) {
			contentProvider = createContentProvider();
		}
		return contentProvider;
	}

	public ILabelProvider getLabelProvider() {
		if (labelProvider == null) {
			labelProvider = createLabeProvider();
		}
		return labelProvider;
	}

	/**
	 * Batch processing of element changed events.
	 * @param event IModelElement
	 */
	protected void doModelChanged(IModelElement event){
		// The add happens under the pending collection's lock because events may arrive from any
		// thread. Each call posts the dispatcher again, even if it is already queued.
		synchronized (dispatcher.pending) {
			dispatcher.pending.add(event);
		};
		final Display display = Display.getDefault();
		if (display != null) {
			display.asyncExec(dispatcher);
		};
	}
}
