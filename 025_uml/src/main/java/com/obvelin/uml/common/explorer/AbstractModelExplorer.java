/*
 * Provides an Eclipse view that shows UML model content in a JFace tree, with subclasses supplying
 * the content and label providers, the root objects, the action group and the default display
 * flags. createPartControl builds the viewer, its listeners, the frame list, the context menu,
 * drag support and the actions in a fixed order, and from then on open, double-click and key
 * events are forwarded to the action group. Refresh requests are moved onto the display thread:
 * refreshRoots, refreshViewer and doModelChanged merge repeated requests through the refreshRoots
 * and refreshView flags and a pending-element set, so a burst of requests causes one pass. The
 * three display-flag setters force a full refresh whenever they change a value.
 */
package com.obvelin.uml.common.explorer;

import com.obvelin.uml.common.explorer.model.IModelElement;
import com.obvelin.uml.common.explorer.model.INodeElement;
import com.obvelin.uml.common.explorer.providers.ModelExplorerResourceActionGroup;
import com.obvelin.uml.core.ExplorerFrameSource;

import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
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
import org.eclipse.swt.events.KeyAdapter;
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

public abstract class AbstractModelExplorer extends ViewPart implements IShellProvider, ISetSelectionTarget, IModelContentSelector{
	private static final String STORE_SECTION = "ModelExplorer";
	private static final String STORE_SORT_TYPE = STORE_SECTION + ".STORE_SORT_TYPE"; 
	/**
	 * setWorkingSet writes the active working set's name under this key.
	 */
	private static final String STORE_WORKING_SET = STORE_SECTION + ".STORE_WORKING_SET";
	
	/**
	 * Added to the viewer in createPartControl; setWorkingSet swaps the working set it tests
	 * against, which changes which resources pass.
	 */
	private ResourceWorkingSetFilter workingSetFilter = new ResourceWorkingSetFilter();
	
	private IDialogSettings settings = new DialogSettings(STORE_SECTION);
	
	private FrameList frameList;
	private TreeViewer treeViewer;
	private ModelExplorerResourceActionGroup actionGroup;
	
	// attributes
	private boolean showProfiles = defaultShowProfiles();
	/**
	 * These three defaults are computed while the superclass part of the object is initialised,
	 * before any subclass field initialiser or constructor body runs, so implementations of the
	 * default methods must not rely on subclass instance state.
	 */
	private boolean flatPackages = defaultFlatPackages();
	private boolean stereptypeDecoration = defaultStereptypeDecoration();
	
	/**
	 * True while a root refresh is queued on the display thread; doRefreshRoots clears it, and
	 * refreshRoots calls made in between return without queuing another.
	 */
	private boolean refreshRoots = false;
	/**
	 * Set only when refreshViewer queues a refresh from a non-UI thread; doRefreshViewer clears
	 * it, and a non-manual doRefreshViewer call refreshes only while it is set.
	 */
	private boolean refreshView = false;
	
	/**
	 * Both providers are created lazily by their getters and reused after that.
	 */
	private IContentProvider contentProvider;
	private ILabelProvider labelProvider;
	/**
	 * A single Runnable instance, posted again on every doModelChanged call.
	 */
	private ModelDispatcher dispatcher = new ModelDispatcher();
	
	public abstract boolean defaultShowProfiles();
	
	public abstract boolean defaultFlatPackages();

	public abstract boolean defaultStereptypeDecoration();
	
	public AbstractModelExplorer() {
		
	}
	
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
	}

	public abstract IContentProvider createContentProvider();

	public abstract ILabelProvider createLabeProvider();
	
	public void createPartControl(Composite parent) {
		treeViewer = new TreeViewer(parent);
		treeViewer.addFilter(workingSetFilter);
		// The content provider must be set before setInput, because the viewer asks it for the
		// children of the new input.
		treeViewer.setContentProvider(getContentProvider());
		initLabelProvider(treeViewer, getLabelProvider());
		treeViewer.setSorter(new ViewerSorter());
		// doRefreshRoots later compares a fresh array from getProjectObjects with this input to
		// decide whether to replace it.
		Object[] projectObjects = getProjectObjects();
		treeViewer.setInput(projectObjects);
		
		initListeners(treeViewer);
		
		frameList = createFrameList();
		
		initContextMenu();
		initDragAndDrop();
		makeActions();

		// fillActionBars needs the group that makeActions has just created; the listeners and the
		// context menu registered earlier reach the group only once events arrive, after this
		// method has finished.
		getActionGroup().fillActionBars(getViewSite().getActionBars());
		updateActionBars((IStructuredSelection) treeViewer.getSelection());
		getSite().setSelectionProvider(treeViewer);
	}
	
	public void initDragAndDrop() {
		// Drags offer copy and move, carrying the selection both as a local selection and as
		// workspace resources.
		int ops = DND.DROP_COPY | DND.DROP_MOVE;
        Transfer[] transfers = new Transfer[] {LocalSelectionTransfer.getInstance(),
                ResourceTransfer.getInstance()};
        treeViewer.addDragSupport(ops, transfers, new ModelDragSourceAdapter(
                treeViewer));
	}

	public abstract ModelExplorerResourceActionGroup createActionGroup();
	
	public void makeActions() {
		actionGroup = createActionGroup();
	}


	public FrameList createFrameList() {
		// The frame source holds this view and is connected to the list it feeds, so both sides
		// are wired before the list is returned.
		ExplorerFrameSource frameSource = new ExplorerFrameSource(this);
		FrameList frameList = new FrameList(frameSource);
		frameSource.connectTo(frameList);
		return frameList;
	}

	/**
	 * Expansion and selection are captured before the filter changes because refreshing under a
	 * new working set can collapse or drop them; afterwards the expansion is restored and the
	 * first selected element is scrolled into view. updateTitle runs before the refresh so the
	 * tooltip names the new working set.
	 */
	public void setWorkingSet(IWorkingSet workingSet) {
		TreeViewer viewer = getTreeViewer();
		Object[] expandedElements = viewer.getExpandedElements();
		ISelection selection = viewer.getSelection();
		workingSetFilter.setWorkingSet(workingSet);
		if(workingSet != null) {
			settings.put(STORE_WORKING_SET, workingSet.getName());
		} else {
			settings.put(STORE_WORKING_SET, "");
		}
		updateTitle();
		viewer.refresh();
		viewer.setExpandedElements(expandedElements);
		if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			viewer.reveal(((IStructuredSelection) selection).getFirstElement());
		}
	}

	/**
	 * Resources are named by their resource name; any other element uses the viewer's label text,
	 * with a null text turned into an empty string.
	 */
	public String getFrameName(Object element) {
		if(element instanceof IResource)
			return getFrameNameFromResource((IResource) element);
		String text = ((ILabelProvider) getTreeViewer().getLabelProvider()).getText(element);
		if(text == null)
			return "";
		return text;
	}

	public String getFrameToolTipText(Object element) {
		if(element instanceof IResource)
			return getFrameToolTipTextFromResource((IResource)element);
		
		String text = ((ILabelProvider) getTreeViewer().getLabelProvider()).getText(element);
		if(text == null)
			return "";
		return text;
	}
	
	private String getFrameNameFromResource(IResource resource) {
		return resource.getName();
	}

	/**
	 * The workspace root path gives "Workspace"; any other path loses its leading separator, so
	 * /proj/models/a.uml becomes proj/models/a.uml.
	 */
	private String getFrameToolTipTextFromResource(IResource resource) {
		IPath path = resource.getFullPath();
		if (path.isRoot()) {
			return "Workspace";
		}
		return path.makeRelative().toString();
	}


	public void updateActionBars(IStructuredSelection selection){
		ModelExplorerResourceActionGroup group = getActionGroup();
		// The group is null until makeActions has run; before then the call does nothing.
		if (group != null) {
			ActionContext context = new ActionContext(selection);
			group.setContext(context);
			group.updateActionBars();
		}
	}

	/**
	 * Each listener only delegates to an overridable handle method, so subclasses change behaviour
	 * by overriding those methods rather than the listeners.
	 */
	public void initListeners(TreeViewer viewer) {
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				AbstractModelExplorer.this.handleSelectionChanged(event);
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				AbstractModelExplorer.this.handleDoubleClick(event);
			}
		});
		viewer.addOpenListener(new IOpenListener() {
			public void open(OpenEvent event) {
				AbstractModelExplorer.this.handleOpen(event);
			}
		});
		viewer.getControl().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				AbstractModelExplorer.this.handleKeyPressed(event);
			}
			public void keyReleased(KeyEvent event) {
				AbstractModelExplorer.this.handleKeyReleased(event);
			}
		});
	}


	public void initContextMenu() {
        // Create menu manager.
        MenuManager menuMgr = new MenuManager("#PopupMenu");
        // Because the menu is emptied each time it is shown, fillContextMenu rebuilds it from the
        // selection current at that moment.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager mgr) {
                fillContextMenu(mgr);
            }
        });
        TreeViewer viewer = getTreeViewer();
        // Create menu.
        Menu menu = menuMgr.createContextMenu(viewer.getTree());
        viewer.getTree().setMenu(menu);
        // Register menu for extension.
        getSite().registerContextMenu(menuMgr, viewer);
	}
	
	
	/**
     * Fills the context menu with actions, involving the given selection.
     */
    public void fillContextMenu(IMenuManager menu) {
        IStructuredSelection selection = (IStructuredSelection) getTreeViewer()
                .getSelection();

        // The context is refreshed before filling, so the group sees the selection made just
        // before the menu opened.
        getActionGroup().setContext(new ActionContext(selection));
        getActionGroup().fillContextMenu(menu);
    }

    /**
     * Handles open events.
     */
    public void handleOpen(OpenEvent event) {
        IStructuredSelection selection = (IStructuredSelection) event
                .getSelection();

        // The event carries its own selection, so the default action runs on what was opened
        // rather than on a later viewer state.
        getActionGroup().runDefaultAction(selection);
    }

    /**
     * Handles double-click events.
     */
    public void handleDoubleClick(DoubleClickEvent event) {
        getActionGroup().handleDoubleClick(event);
    }


    /**
     * Handles key pressed events.
     */
    public void handleKeyPressed(KeyEvent event) {
        getActionGroup().handleKeyPressed(event);
    }

    /**
     * Handles key released events.
     */
    public void handleKeyReleased(KeyEvent event) {
        getActionGroup().handleKeyReleased(event);
    }

    /**
     * Handles selection changed events.
     */
    public void handleSelectionChanged(SelectionChangedEvent event) {
        //  do nothing default. Subclasses should overwrite this method
        // if necessary.
    }
	
	public abstract void initLabelProvider(TreeViewer viewer, ILabelProvider labelProvider);
	
	public void setFocus() {
	}

	public abstract Object[] getProjectObjects();
	
	public void refreshRoots() {
		// coalesce pending root refreshes into a single asynchronous one
		if (refreshRoots)
			return;
		refreshRoots = true;

		// Always posted asynchronously, even on the UI thread, and with changed false, so the
		// input is replaced only if the root array differs.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				doRefreshRoots(false);
			}
		});
	}
	
	public void selectPackage(final IProject project, final INodeElement element) {
		// SWT widgets may only be touched on the display thread; off that thread the selection is
		// posted, otherwise it is applied at once.
		if (Thread.currentThread() != Display.getDefault().getThread()) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					doSelectPackage(project, element);
				}
			});
		} else{
			doSelectPackage(project, element);
		}
	}
	
	public void doSelectPackage(final IProject project, final INodeElement element) {
		// Only the element is used; the selection succeeds only if the viewer can find that
		// element in the tree.
		treeViewer.setSelection(new StructuredSelection(element));
	}
	
	public void doRefreshRoots(boolean changed) {
		// Cleared first, so a refreshRoots call made during or after this pass queues a new one
		// instead of being dropped.
		refreshRoots = false;
		Control control = treeViewer.getControl();
		if (control != null && !control.isDisposed()) {
			Object[] tmp = getProjectObjects();
			boolean doRefresh = true;
			if (!changed) {
				// Arrays.equals compares element by element: the same projects in the same order
				// leave the input as it is, while one added or removed project makes the arrays
				// differ and the input is replaced. A changed value of true skips the comparison.
				doRefresh = !Arrays.equals(tmp, (Object[]) treeViewer.getInput());				
			}
			if (doRefresh) {
				treeViewer.setInput(tmp);
				treeViewer.refresh();
			}
		}
	}

	public void refreshViewer(final boolean manual) {
		// Only the off-thread path uses refreshView: a second background call made before the
		// first posted run executes returns at once, while calls on the UI thread refresh
		// immediately.
		if (Thread.currentThread() != Display.getDefault().getThread()) {
			if (refreshView)
				return;
			else
				refreshView = true;

			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					doRefreshViewer(manual);
				}
			});
		}
		else{
			doRefreshViewer(manual);
		}
	}
	
	
	public void doRefreshViewer(boolean manual) {
		// A manual call always refreshes a live control. A non-manual one refreshes only if a
		// background request is pending; for example, partActivated calls refreshViewer(false) on
		// the UI thread, which refreshes only when refreshView was set.
		if (!refreshView && !manual) {
			return;
		}
		refreshView = false;
		Control control = treeViewer.getControl();
		if (control != null && !control.isDisposed()) {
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

	public void updateTitle() {
		Object input = getTreeViewer().getInput();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkingSet workingSet = workingSetFilter.getWorkingSet();
		// When there is no input, or the input is the workspace or its root, the description is
		// cleared and the tooltip names only the working set. Otherwise the description is the
		// label text, left unchanged if null, and the tooltip is the frame tooltip followed by the
		// working set line.
		if (input == null || input.equals(workspace)
				|| input.equals(workspace.getRoot())) {
			setContentDescription("");
			if (workingSet != null) {
				setTitleToolTip(NLS.bind("Working Set: {0}", workingSet //$NON-NLS-1$
								.getName()));
			} else {
				setTitleToolTip("");
			}
		} else {
			ILabelProvider labelProvider = (ILabelProvider) getTreeViewer()
					.getLabelProvider();
			String toolTipText = getFrameToolTipText(input);
			String text = labelProvider.getText(input);
			if (text != null) {
				setContentDescription(text);
			}
			if (workingSet != null) {
				setTitleToolTip(NLS.bind("{0}\nWorking Set: {1}", toolTipText, //$NON-NLS-1$
						workingSet.getName()));

			} else {
				setTitleToolTip(toolTipText);
			}
		}
	}
	
	public Shell getShell() {
		return getSite().getShell();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.ISetSelectionTarget#selectReveal(org.eclipse.jface.viewers.ISelection)
	 */
	public void selectReveal(ISelection selection) {
		System.out.println(selection);
		
	}

	/***********************************************************************************************************************************************************************************************************************************************************
	 * Getter & Setter
	 **********************************************************************************************************************************************************************************************************************************************************/
	
	public boolean isShowProfiles() {
		return showProfiles;
	}

	/**
	 * Each setter refreshes only when the value really changes, and passes manual true so that
	 * doRefreshViewer does not skip the refresh.
	 */
	public void setShowProfiles(boolean showProfiles) {
		if(this.showProfiles != showProfiles){
			this.showProfiles = showProfiles;
			refreshViewer(true);
		}
	}
	
	public boolean isFlatPackages() {
		return flatPackages;
	}
	
	public void setFlatPackages(boolean flatPackages) {
		if( this.flatPackages != flatPackages){
			this.flatPackages = flatPackages;
			refreshViewer(true);
		}
	}

	public boolean isStereptypeDecoration() {
		return stereptypeDecoration;
	}

	public void setStereptypeDecoration(boolean stereptypeDecoration) {
		if(this.stereptypeDecoration != stereptypeDecoration){
			this.stereptypeDecoration = stereptypeDecoration;
			refreshViewer(true);
		}
	}

	public IContentProvider getContentProvider() {
		// The first call, normally from createPartControl, creates the provider; later calls
		// return the same instance.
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
	
	public void doModelChanged(IModelElement element){
		// Adds happen under the same lock the dispatcher holds, and the HashSet merges duplicate
		// elements. Each call posts the dispatcher, but runs after the first find the set already
		// emptied and do nothing.
		synchronized (dispatcher.pendingElements) {
			dispatcher.pendingElements.add(element);
		}
		Display display = Display.getDefault();
		if (display != null) {
			display.asyncExec(dispatcher);
		}
	}
	/**
	 * Runs on the display thread and holds the set's lock for the whole pass, so doModelChanged
	 * callers on other threads wait until it ends. If the tree control is gone, the queued
	 * elements are discarded.
	 */
	private class ModelDispatcher implements Runnable{
		
		public HashSet pendingElements = new HashSet();
		
		public void run() {
			synchronized (pendingElements) {
				Control control = treeViewer.getControl();
				if (control == null || control.isDisposed()) {
					pendingElements.clear();
					return;
				}
				// The set is copied to an array because removing entries while iterating the set
				// directly would throw ConcurrentModificationException.
				Object[] refreshElements = pendingElements.toArray();
				for (int i = 0; i < refreshElements.length; i++) {
					Object object = refreshElements[i];
					treeViewer.refresh(object);
					pendingElements.remove(object);
				}
			}
		}
		
	};
}
