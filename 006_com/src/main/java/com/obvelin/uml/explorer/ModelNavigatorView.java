/*
 * Shows the workspace's models as a JFace tree whose roots come from a subclass through
 * loadRootModels and are cached in roots and in rootsByProject, keyed by project name. Workspace
 * deltas pass through ResourceChangeHandler into handleChangedProjects, which posts refreshTree to
 * the display thread. refreshTree refreshes the providers, rebuilds the roots and merges the new
 * nodes into the existing input. Linking works both ways: editor selections are mapped to tree
 * selections by the providers, and tree selections are revealed in open diagram editors by URI.
 * The memento given to init is kept only until createPartControl has restored sorter, filters,
 * link flag, frame, expansion and selection from it; dialog settings keep the link flag and sort
 * mode between sessions.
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
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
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

/**
 * Subclasses supply the root providers (loadRootModels), the plug-in whose settings and
 * preferences are used (getPlugin) and the actions (createActionGroup); all three are called from
 * this class.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ModelNavigatorView extends ViewPart implements IShellProvider, ISetSelectionTarget, ModelNavigator {

	/**
	 * Collects the changed projects and files of a workspace delta and passes
	 * them on to the navigator.
	 */
	protected class ResourceChangeHandler implements IResourceChangeListener, IResourceDeltaVisitor {

		/**
		 * Maps each changed IProject to the files changed in it, or to null when only the project
		 * itself was seen. Projects are visited before their files, so a delta for project P
		 * holding a.uml first puts (P, null) and then replaces it with (P, [a.uml]).
		 */
		@SuppressWarnings("unchecked")
		public Map changedResources = new HashMap();

		/**
		 * Creates a new resource change handler
		 */
		public ResourceChangeHandler() {
			// do nothing by default
		}

		/**
		 * May run on a workspace notification thread; handleChangedProjects only posts runnables,
		 * so no widget is touched here. A CoreException from the visit drops the event.
		 */
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			try {
				if (delta != null) {
					// The map is reused for every event, so filling, handling and clearing happen
					// under one lock.
					synchronized (changedResources) {
						delta.accept(this);
						if (!changedResources.isEmpty()) {
							handleChangedProjects(changedResources);
							// Cleared after handling so the next delta starts from an empty map.
							changedResources.clear();
						}
					}
				}
			} catch (CoreException e) {
			}
		}

		@SuppressWarnings("unchecked")
		public boolean visit(IResourceDelta delta) {
			if (delta == null) {
				return false;
			}
			IResource resource = delta.getResource();
			IProject depProject = resource.getProject();
			switch (resource.getType()) {

			case IResource.FILE:
				Collection fileChanges = (Collection) changedResources.get(depProject);
				NodeProvider node = (NodeProvider) rootsByProject.get(depProject.getName());
				// A file that the project's provider rejects is not recorded; for a project
				// without a provider every file is recorded.
				if (node != null && !node.getProjectInfo().accepts(resource)) {
					return false;
				}
				if (fileChanges == null) {
					fileChanges = new ArrayList();
					changedResources.put(depProject, fileChanges);
				}
				fileChanges.add(resource);
				return false;

			case IResource.FOLDER:
			case IResource.ROOT:
				break;

			case IResource.PROJECT:
				// Marks the project as changed even when none of its files is; a later accepted
				// file replaces the null with a list.
				changedResources.put(depProject, null);
				break;

			default:
				return false;
			}
			return true;
		}
	}

	// Registered with the workspace in hookViewerListeners and registerListeners, removed in
	// dispose and unregisterListeners.
	public ResourceChangeHandler resourceListener = new ResourceChangeHandler();

	@SuppressWarnings("unchecked")
	public void handleChangedProjects(Map changedResources) {
		Set<IProject> projects = changedResources.keySet();
		for (IProject project : projects) {
			if (!project.isOpen() || !project.exists() || !rootsByProject.containsKey(project.getName())) {
				// Posted with asyncExec because this runs on the notifying thread; true asks the
				// providers to reload their projects.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						refreshTree(true);
					}
				});
				return;
			}
			Collection affectedFiles = (Collection) changedResources.get(project);
			if (affectedFiles != null) {
				for (int i = 0; i < roots.length; i++) {
					if (roots[i].canHandleSelection(affectedFiles)) {
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								refreshTree(true);
							}
						});
						return;
					}
				}
			}
		}
	}

	// The "ModelNavigator" section of the plug-in's dialog settings, holding the link flag and the
	// sort mode.
	private IDialogSettings settings;

	// Added to the viewer in addViewerFilter; its names are set by restoreFilters and read by
	// saveState.
	private ModelFilterViewerFilter filterSet = new ModelFilterViewerFilter();

	// Keeps scheduleRefresh from posting a second refresh while one is waiting; refreshTree clears
	// it.
	private boolean inputUpdatePending = false;

	// Keeps refreshViewerSafely from posting more than one refresh from other threads before the
	// display thread runs it.
	private boolean refreshPending = false;

	private IContentProvider contentProvider;

	private ILabelProvider labelProvider;

	@Override
	public void dispose() {
		super.dispose();
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		PlatformUI.getWorkbench().getWorkingSetManager().removePropertyChangeListener(workingSetListener);
		IEditorPart part = getSite().getPage().getActiveEditor();
		if (part instanceof ISelectionProvider) {
			((ISelectionProvider) part).removeSelectionChangedListener(selectionListener);
		}
	}

	// Calling this builds the roots if they are not cached, in the same order as getRoots.
	public Node[] getNodes() {
		return toNodes(getRoots());
	}

	public Node[] toNodes(NodeProvider[] roots2) {
		Node[] result = new Node[roots2.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = roots2[i].getRootNode();
		}
		return result;
	}

	/**
	 * Resets the navigator's input. This will cause any caching of input
	 * objects to be flushed. The entire input must be re-built.
	 */
	public void resetInput() {
		roots = null;
		if (rootsByProject != null) {
			rootsByProject.clear();
			rootsByProject = null;
		}
		getViewer().setInput(getNodes());
	}

	public NodeProvider[] getRoots() {
		if (roots == null) {
			roots = createRoots();
		}
		return roots;
	}

	// Final so that rootsByProject always matches the array it returns. If two providers share a
	// project name, both stay in the array but the map holds only the later one.
	public final NodeProvider[] createRoots() {
		NodeProvider[] nodeProviders = loadRootModels();
		rootsByProject = new HashMap();
		for (NodeProvider nodeProvider : nodeProviders) {
			rootsByProject.put(nodeProvider.getRootNode().getProject().getName(), nodeProvider);
		}
		return nodeProviders;
	}

	// Called on every createRoots, which includes every refreshTree and resetInput.
	public abstract NodeProvider[] loadRootModels();

	public abstract AbstractUIPlugin getPlugin();

	// Set from dialog settings or the preference store in the constructor, then overridden by the
	// memento in createPartControl when one was saved.
	public boolean linkEnabled = false;

	// Ensures only one posted reveal runnable waits at a time during a burst of selection events.
	private boolean selectionPending = false;

	// Set when a drag is detected and cleared on each selection change; a pending reveal is
	// skipped while it is true.
	private boolean selectionSyncing;

	private Listener treeListener;

	// Lazily built by getRoots; null after resetInput until the next call.
	private NodeProvider[] roots;

	// Project name to NodeProvider, rebuilt by each createRoots.
	private Map rootsByProject;

	// Used in three stores: as a "true"/"false" string in dialog settings, as a boolean in the
	// preference store and as 1/0 in the memento.
	private static final String LINK_ENABLED_KEY = "ModelNavigator.LinkEnabled";

	// tags for memento
	private static final String SECTION_NAME = "ModelNavigator"; //$NON-NLS-1$
	// Key for the sort mode in dialog settings; SORTER_KEY below holds it in the memento.
	private static final String SORT_TYPE_KEY = "ModelViewer.STORE_SORT_TYPE";
	private static final String WORKING_SET_KEY = "ModelWorkingSetFilter.STORE_WORKING_SET";
	private static final String SORTER_KEY = "sorter"; //$NON-NLS-1$
	private static final String FILTERS_KEY = "filters"; //$NON-NLS-1$
	private static final String FILTER_KEY = "filter"; //$NON-NLS-1$
	private static final String SELECTION_KEY = "selection"; //$NON-NLS-1$
	private static final String EXPANDED_KEY = "expanded"; //$NON-NLS-1$
	private static final String ELEMENT_KEY = "element"; //$NON-NLS-1$
	private static final String IS_ENABLED_KEY = "isEnabled"; //$NON-NLS-1$
	private static final String PATH_KEY = "path"; //$NON-NLS-1$
	private static final String CURRENT_FRAME_KEY = "currentFrame"; //$NON-NLS-1$

	// empty children
	public static Object[] EMPTY_CHILDREN = new Object[0];

	/**
	 * Construct the view and initializes it with a dialog settings section.
	 */
	public ModelNavigatorView() {
		// getPlugin is an overridden method called while this constructor runs, before the
		// subclass's fields are initialized, so an implementation must not rely on its own
		// instance fields.
		IDialogSettings settings = getPlugin().getDialogSettings();
		this.settings = settings.getSection(SECTION_NAME);
		if (this.settings == null)
			this.settings = settings.addNewSection(SECTION_NAME);
		loadLinkEnabled();
	}

	/**
	 * Loads the link enabled value from the dialog settings, falling back to
	 * the preference store.
	 */
	private void loadLinkEnabled() {
		// settings.put with a boolean stores "true" or "false", so any other stored string reads
		// as false.
		String enabled = settings.get(LINK_ENABLED_KEY);
		if (enabled != null) {
			linkEnabled = enabled.equals("true");
			return;
		}
		IPreferenceStore store = getPreferenceStore();
		// Reached only when the dialog settings have never stored the flag; an unset boolean
		// preference reads as false.
		linkEnabled = store.getBoolean(LINK_ENABLED_KEY);
	}

	/**
	 * Saved view state, kept until the part control has been created.
	 */
	private IMemento memento;

	// Created in createPartControl; saveState uses its current index to choose between saving a
	// frame or expansion and selection.
	private FrameList frameList;

	private TreeViewer viewer;

	// Null until initActionGroup runs, which is after restoreSorter; updateActionContext checks
	// for that, the other handlers expect it to be set.
	private ModelActionGroup actionGroup;

	/**
	 * Listener on the active editor's selection while linking is enabled.
	 */
	private final ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
		// Each provider that turns the editor selection into a non-empty tree selection applies it
		// in turn, so the last such provider wins. When the tree already shows that selection, it
		// is only scrolled into view.
		public void selectionChanged(SelectionChangedEvent event) {
			ISelection selection = event.getSelection();
			if (!selection.isEmpty()) {
				NodeProvider[] nodeProviders = getRoots();
				for (int i = 0; i < nodeProviders.length; i++) {
					NodeProvider provider = nodeProviders[i];
					ISelection selection2 = provider.toSelection(selection);
					if (selection2 != null && !selection2.isEmpty()) {
						ISelection input = getViewer().getSelection();
						if (input.equals(selection2)) {
							getViewer().getTree().showSelection();
						} else {
							getViewer().setSelection(selection2, true);
						}
					}
				}
			}
			// setLinkingEnabled(false) detaches only from the editor active at that time, so any
			// other editor still holding this listener detaches it here on its next selection
			// change.
			if (!isLinkingEnabled()) {
				ISelectionProvider provider = event.getSelectionProvider();
				provider.removeSelectionChangedListener(selectionListener);
				return;
			}
		}
	};

	/**
	 * Indicates whether linking to editor is enabled/disabled.
	 * 
	 * @return boolean
	 */
	public boolean isLinkingEnabled() {
		return linkEnabled;
	}

	/**
	 * Sets whether linking to editor is enabled/disabled.
	 */
	public void setLinkingEnabled(boolean enable) {
		// Written to dialog settings at once, and the listener is attached to or removed from only
		// the currently active editor.
		linkEnabled = enable;
		settings.put(LINK_ENABLED_KEY, enable);
		IWorkbenchPage page = getSite().getPage();
		IEditorPart part = page.getActiveEditor();
		if (part instanceof ISelectionProvider) {
			ISelectionProvider provider = (ISelectionProvider) part;
			if (enable) {
				provider.addSelectionChangedListener(selectionListener);
			} else {
				provider.removeSelectionChangedListener(selectionListener);
			}
		}
	}

	/**
	 * Called when an editor is activated. Selects the file associated with the
	 * editor in this navigator if the 'link with editor' feature is enabled.
	 * 
	 * @param part
	 *            the editor that has been activated
	 */
	public void onEditorActivated(IEditorPart part) {
		// Does nothing while linking is off.
		if (!isLinkingEnabled()) {
			return;
		}
		ISelection sel;
		if (part instanceof ISelectionProvider) {
			sel = ((ISelectionProvider) part).getSelection();
			// An empty editor selection leaves the tree unchanged.
			if (!sel.isEmpty()) {
				NodeProvider[] nodeProviders = getRoots();
				for (int i = 0; i < nodeProviders.length; i++) {
					NodeProvider provider = nodeProviders[i];
					ISelection selection2 = provider.toSelection(sel);
					if (selection2 != null && !selection2.isEmpty()) {
						ISelection input = getViewer().getSelection();
						if (input.equals(selection2)) {
							getViewer().getTree().showSelection();
						} else {
							getViewer().setSelection(selection2, true);
						}
					}
				}
				// Returns once the selection was offered to every provider; as in
				// selectionListener, the last match wins.
				return;
			}
		} else {
			// Editors that are not selection providers are matched through the file behind their
			// input; inputs without a workspace file are ignored.
			IFile file = ResourceUtil.getFile(part.getEditorInput());
			if (file == null) {
				return;
			}
			// Reads the roots field directly, so it relies on the roots having been built already,
			// which createPartControl does through getNodes.
			for (int i = 0; i < roots.length; i++) {
				NodeProvider provider = roots[i];
				ISelection selection2 = provider.findSelection(file);
				if (selection2 != null && !selection2.isEmpty()) {
					ISelection input = getViewer().getSelection();
					if (input.equals(selection2)) {
						getViewer().getTree().showSelection();
					} else {
						getViewer().setSelection(selection2, true);
					}
				}
			}
		}
	}

	/*
	 * Saves sorter, filters, current frame or expansion and selection, and the
	 * link state.
	 */
	public void saveState(IMemento memento) {
		TreeViewer viewer = getViewer();
		// No viewer means createPartControl never ran; the memento from init is copied forward so
		// the saved state survives another session.
		if (viewer == null) {
			// part has not been created
			if (this.memento != null) //Keep the old state
				memento.putMemento(this.memento);
			return;
		}

		// save sorter
		NodeSorter sorter = getSortMode();
		// getSortMode casts the viewer's sorter, so it relies on restoreSorter having installed a
		// NodeSorter.
		memento.putInteger(SORTER_KEY, sorter.getSortMode());

		// filters
		List enabledFilters = Arrays.asList(getFilterSettings().getFilterNames());
		// Every selectable pattern is saved with a flag telling whether it is enabled now: with
		// patterns [a, b] and enabled names [a], filter a gets "true" and b gets "false".
		List filters = ModelFilterContentProvider.getSelectedPatterns();
		IMemento filtersMem = memento.createChild(FILTERS_KEY);
		for (String name : (List<String>) filters) {
			IMemento filterMem = filtersMem.createChild(FILTER_KEY);
			filterMem.putString(ELEMENT_KEY, name);
			filterMem.putString(IS_ENABLED_KEY, String.valueOf(enabledFilters.contains(name)));
		}

		// A current frame above index 0 means the user drilled into an element; the frame then
		// carries the state and expansion and selection are not saved.
		if (frameList.getCurrentIndex() > 0) {
			TreeFrame frame = (TreeFrame) frameList.getCurrentFrame();
			frame.saveState(memento.createChild(CURRENT_FRAME_KEY));
		} else {
			// save expanded elements
			Object expandedElements[] = viewer.getVisibleExpandedElements();
			if (expandedElements.length > 0) {
				IMemento expandedMem = memento.createChild(EXPANDED_KEY);
				for (int i = 0; i < expandedElements.length; i++) {
					// Only elements that are IResource instances are recorded, by full path; other
					// tree elements are skipped.
					if (expandedElements[i] instanceof IResource) {
						IMemento elementMem = expandedMem.createChild(ELEMENT_KEY);
						elementMem.putString(PATH_KEY, ((IResource) expandedElements[i]).getFullPath().toString());
					}
				}
			}

			// save selection
			Object elements[] = ((IStructuredSelection) viewer.getSelection()).toArray();
			if (elements.length > 0) {
				IMemento selectionMem = memento.createChild(SELECTION_KEY);
				for (int i = 0; i < elements.length; i++) {
					// Same rule as expansion: only IResource elements are recorded.
					if (elements[i] instanceof IResource) {
						IMemento elementMem = selectionMem.createChild(ELEMENT_KEY);
						elementMem.putString(PATH_KEY, ((IResource) elements[i]).getFullPath().toString());
					}
				}
			}
		}
		saveLinkEnabled(memento);
	}

	/**
	 * Saves the link enabled value to the memento object.
	 */
	private void saveLinkEnabled(IMemento memento) {
		memento.putInteger(LINK_ENABLED_KEY, linkEnabled ? 1 : 0);
	}

	@Override
	public void init(IViewSite site, IMemento circa) throws PartInitException {
		// The memento is kept for createPartControl; re-applying the current link flag attaches
		// the editor listener to the active editor and stores the flag.
		super.init(site, circa);
		memento = circa;
		setLinkingEnabled(isLinkingEnabled());
	}

	public IContentProvider createContentProvider() {
		// The viewer input is a Node[] array: getElements returns that array itself as the top
		// level, and nodes give their children from Node.getChildren.
		return new ITreeContentProvider() {

			public void dispose() {
				// do nothing by default
			}

			public Object[] getChildren(Object element) {
				if (element instanceof Node) {
					return ((Node) element).getChildren().toArray();
				}
				// Covers the top-level input array when the viewer asks for its children.
				if (element instanceof Object[]) {
					return (Object[]) element;
				}
				// Any other element is a leaf.
				return EMPTY_CHILDREN;
			}

			public Object[] getElements(Object inputElement) {
				return getChildren(inputElement);
			}

			public Object getParent(Object element) {
				if (element instanceof Node) {
					return ((Node) element).getParent();
				}
				return null;
			}

			public boolean hasChildren(Object element) {
				if (element instanceof Node) {
					// Checks the child list directly instead of copying it to an array.
					return !((Node) element).getChildren().isEmpty();
				}
				Object[] children = getChildren(element);
				if (children.length > 0) {
					return true;
				}
				return false;
			}

			public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
			}

		};
	}

	public ILabelProvider createLabelProvider() {
		// Text and image come from the node's data; non-node elements get an empty label and no
		// image. isLabelProperty returning false means a property change alone never relabels an
		// element.
		return new ILabelProvider() {

			public Image getImage(Object element) {
				if (element instanceof Node) {
					return ((Node) element).getData().getImage();
				}
				return null;
			}

			public String getText(Object element) {
				if (element instanceof Node) {
					return ((Node) element).getData().getLabel();
				}
				return ""; //$NON-NLS-1$
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void removeListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

		};
	}

	public void createPartControl(Composite parent) {
		// Steps run in this order because later ones use earlier results: the roots built by
		// getNodes, the memento before it is cleared, the frame list before restoreState, the
		// action group before fillActionBars.
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(getContentProvider());
		viewer.setLabelProvider(getLabelProvider());
		// Nodes count as equal when their URIs are equal, so the fresh nodes built by refreshTree
		// match the old ones and expansion and selection carry over.
		viewer.setComparer(new IElementComparer() {
			public boolean equals(Object o1, Object o2) {
				if (o1 == o2) {
					return true;
				}
				if (o1.getClass() != o2.getClass()) {
					return false;
				}
				if (o1.getClass().isArray()) {
					// Arrays, such as the input, fall back to their own equals, which for arrays
					// is identity.
					return o1.equals(o2);
				}

				// Any element that is not an array is taken to be a Node.
				Node node1 = (Node) o1;
				Node node2 = (Node) o2;
				return node1.getUri().equals(node2.getUri());
			}

			public int hashCode(Object element) {
				// Hashing by class keeps equal elements on equal hashes, because equal elements
				// always share a class.
				return element.getClass().hashCode();
			}

		});

		Node[] nodes = getNodes();
		viewer.setInput(nodes);

		// Filters and the link flag are read from the memento before the filter is added and
		// before the sorter and state are restored.
		if (memento != null) {
			restoreFilters();
			loadLinkEnabledFromMemento();
		}

		addViewerFilter(viewer);

		hookViewerListeners(viewer);

		frameList = createFrameList();

		createContextMenu();

		// Runs while the memento is still set, so the memento's sort mode takes precedence over
		// dialog settings.
		restoreSorter();

		initDragAndDrop();

		initActionGroup();
		getActionGroup().fillActionBars(getViewSite().getActionBars());

		getSite().setSelectionProvider(viewer);

		PlatformUI.getWorkbench().getWorkingSetManager().addPropertyChangeListener(workingSetListener);

		if (memento != null) {
			restoreState(memento); //Restore
		}
		// Cleared after use; later calls such as saveState then take the path where the viewer
		// exists.
		memento = null; // And throw it away

		updateActionContext((IStructuredSelection) viewer.getSelection());

	}

	/**
	 * Load the Link Enabled value from the memento object.
	 */
	private void loadLinkEnabledFromMemento() {
		// A saved 0 means off and any other integer on; a memento without the key keeps the
		// current value.
		Integer linkenabled = memento.getInteger(LINK_ENABLED_KEY);
		if (linkenabled != null) {
			linkEnabled = linkenabled.intValue() != 0;
		}
	}

	public void initDragAndDrop() {
		// configure drag support
		int ops = DND.DROP_COPY | DND.DROP_MOVE;
		// Drag and drop accept the same transfers; DROP_DEFAULT is added only on the drop side.
		Transfer[] transfers = new Transfer[] { LocalSelectionTransfer.getInstance(), ResourceTransfer.getInstance(), FileTransfer.getInstance(),
				PluginTransfer.getInstance(),//
				UriTransfer.getInstance()//
		};
		TreeViewer viewer = getViewer();
		viewer.addDragSupport(ops, transfers, new ModelDragSourceListener(viewer));
		// configure drop support
		NavigatorDropAdapter adapter = new NavigatorDropAdapter(viewer);
		adapter.setFeedbackEnabled(false);
		viewer.addDropSupport(ops | DND.DROP_DEFAULT, transfers, adapter);
		// hang onto this listener so it can be unhooked
		treeListener = new Listener() {
			public void handleEvent(Event e) {
				selectionSyncing = true;
			}
		};
		viewer.getControl().addListener(SWT.DragDetect, treeListener);
	}

	public abstract ModelActionGroup createActionGroup();

	public void initActionGroup() {
		actionGroup = createActionGroup();
	}

	/**
	 * Creates the frame source for this navigator.
	 * 
	 * @return the navigator frame source
	 */
	public FrameList createFrameList() {
		// The frame source and frame list are linked both ways, so frame changes reach this view.
		ModelFrameSource frameSource = new ModelFrameSource(this);
		FrameList frameList = new FrameList(frameSource);
		frameSource.connectTo(frameList);
		return frameList;
	}

	/**
	 * Returns the name to use for the given element.
	 * 
	 * @return String
	 */
	public String getElementName(Object element) {
		// Resources use their own name; anything else uses the viewer's label text, and the result
		// is never null.
		if (element instanceof IResource) {
			return ((IResource) element).getName();
		}
		IBaseLabelProvider labelProvider = getViewer().getLabelProvider();
		String text = ((ILabelProvider) labelProvider).getText(element);
		return text == null ? "" : text;
	}

	/**
	 * Returns the path to use for the given element.
	 * 
	 * @return String
	 */
	public String getElementPath(Object element) {
		// For example /proj/models/a.uml gives proj/models/a.uml; the workspace root gives
		// "Workspace".
		if (element instanceof IResource) {
			IResource resource = (IResource) element;
			IPath path = resource.getFullPath();
			if (path.isRoot())
				return "Workspace";
			return resource.getFullPath().makeRelative().toString();
		}
		IBaseLabelProvider labelProvider = getViewer().getLabelProvider();
		String text = ((ILabelProvider) labelProvider).getText(element);
		return text == null ? "" : text;
	}

	/**
	 * Update the action context with the current selection.
	 */
	public void updateActionContext(IStructuredSelection selection) {
		ModelActionGroup grp = getActionGroup();
		// Null while restoreSorter runs during createPartControl, since the action group is
		// created after it.
		if (grp != null) {
			grp.setContext(new ActionContext(selection));
			grp.updateActionBars();
		}
	}

	public void hookViewerListeners(TreeViewer viewer2) {
		// Selection, double-click, open and key events are forwarded to the handle methods, which
		// pass them to the action group.
		viewer2.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleSelectionChanged(event);
			}
		});

		viewer2.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event);
			}
		});
		viewer2.addOpenListener(new IOpenListener() {
			public void open(OpenEvent event) {
				handleOpen(event);
			}
		});

		viewer2.getControl().addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				handleKeyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				handleKeyReleased(e);
			}

		});

		// The workspace listener is attached here too, so tree updates start as soon as the viewer
		// exists.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener);

	}

	public void registerListeners() {
		// Re-attaches the workspace listener and reloads the tree so changes missed while
		// unregistered show up.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener);
		refreshView();
	}

	public void unregisterListeners() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
	}

	public void addViewerFilter(TreeViewer viewer2) {
		viewer2.addFilter(filterSet);
	}

	public void createContextMenu() {
		/* context menu */
		MenuManager contextMenu = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied before each showing and rebuilt by fillContextMenu; registering it
		// with the site lets other plug-ins add to it.
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				fillContextMenu(menu);
			}
		});

		TreeViewer viewer2 = getViewer();
		Menu menu = contextMenu.createContextMenu(viewer2.getTree());
		viewer2.getTree().setMenu(menu);
		getSite().registerContextMenu(contextMenu, viewer2);
	}

	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection sel = (IStructuredSelection) getViewer().getSelection();
		// The context is set first so the action group fills the menu for the current selection.
		getActionGroup().setContext(new ActionContext(sel));
		getActionGroup().fillContextMenu(menu);
	}

	public void handleOpen(OpenEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		getActionGroup().onSelectionChanged(selection);
	}

	public void handleDoubleClick(DoubleClickEvent event) {
		getActionGroup().onDoubleClick(event);
	}

	public void handleKeyPressed(KeyEvent event) {
		getActionGroup().onKeyPressed(event);
	}

	public void handleKeyReleased(KeyEvent event) {
		getActionGroup().onKeyReleased(event);
	}

	/**
	 * Handle a selection changed event. Update the status line and the action
	 * bar.
	 */
	public void handleSelectionChanged(SelectionChangedEvent event) {
		// The status line and actions follow at once; revealing in an editor is deferred to a
		// posted runnable.
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		updateStatusLine(selection);
		updateActionContext(selection);
		selectionSyncing = false;
		// With linking on, at most one reveal runnable is pending; later events before it runs
		// only update the status line and actions.
		if (isLinkingEnabled() && !selectionPending) {
			selectionPending = true;
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					selectionPending = false;
					TreeViewer viewer2 = getViewer();
					// The view may have been closed before the runnable ran.
					if (viewer2 == null || viewer2.getControl() == null || viewer2.getControl().isDisposed()) {
						return;
					}
					if (!selectionSyncing) {
						// Reads the selection current when the runnable runs, not the one from the
						// event.
						ISelection sel = viewer2.getSelection();
						if (sel instanceof IStructuredSelection) {
							revealSelectionInEditor((IStructuredSelection) sel);
						}
					}
				}
			});
		}
	}

	/**
	 * Attempt to select and reveal the equivalent element of the given
	 * selection in an editor which is mapped to the element.
	 */
	public void revealSelectionInEditor(IStructuredSelection selection) {
		// Only the first element counts, and only when it is a ModelNode.
		Object element = selection.getFirstElement();

		if (!(element instanceof ModelNode)) {
			return;
		}

		ModelNode elementNode = (ModelNode) element;
		URI elementUri = elementNode.getUri();
		IResource resource = elementNode.getResource();

		// With a single file selected, bring its open editor to the top;
		// otherwise look for the element in any open editor.
		if ((resource instanceof IFile) && (selection.size() == 1)) {
			IFile file = (IFile) resource;
			IWorkbenchPage page = getSite().getPage();
			IEditorPart editor = ResourceUtil.findEditor(page, file);
			if (editor != null) {
				page.bringToTop(editor);
				if (elementUri != null) {
					revealElementInDiagram(editor, elementUri);
				}
			}

			// Attempt to find the selected element in any open editor.
		} else if (elementUri != null) {
			IEditorReference editorRefs[] = getSite().getPage().getEditorReferences();
			for (int i = 0; i < editorRefs.length; i++) {
				// getEditor(false) does not restore an editor, so editors not yet restored give
				// null, which revealElementInDiagram rejects and the loop passes over.
				IEditorPart editor = editorRefs[i].getEditor(false);
				if (revealElementInDiagram(editor, elementUri)) {
					break;
				}
			}
		}
	}

	/**
	 * Attempts to reveal the element with the given URI in the given diagram
	 * editor.
	 * 
	 * @param editor
	 *            IEditorPart an editor instance to inspect
	 * @param uri
	 *            URI a URI of element to reveal
	 * @return boolean a flag indicating whether element has been found and
	 *         selected in the diagram.
	 */
	public boolean revealElementInDiagram(IEditorPart editor, URI uri) {
		// Returns true only when every step succeeds: the editor is a diagram editor, the URI
		// resolves, a view shows the element and that view has an edit part.
		if (editor instanceof DiagramEditor) {
			DiagramEditor diagramEditor = (DiagramEditor) editor;
			Diagram diagram = diagramEditor.getDiagram();

			// false keeps getEObject from loading resources, so only elements already loaded in
			// the diagram's resource set are found.
			EObject targetEObject = diagram.eResource().getResourceSet().getEObject(uri, false);
			if (targetEObject != null) {
				View targetView = null;
				for (Iterator it = diagram.eAllContents(); it.hasNext();) {
					Object next = it.next();
					if (!(next instanceof View)) {
						continue;
					}
					View view = (View) next;
					// Matches by identity, and the first view found in content order wins when the
					// element appears more than once.
					if (view.getElement() == targetEObject) {
						targetView = view;
						break;
					}
				}
				if (targetView != null) {
					IDiagramGraphicalViewer viewer = diagramEditor.getDiagramGraphicalViewer();
					Object part = viewer.getEditPartRegistry().get(targetView);
					if (part != null) {

						// Ensure that the diagram editor is activated.
						IWorkbenchPage page = getSite().getPage();
						// The editor is activated only if it is not active yet, so a repeated
						// reveal does not switch parts.
						if (page.getActiveEditor() != editor) {
							page.activate(editor);
							page.bringToTop(editor);
						}

						// Select and reveal the diagram object.
						viewer.setSelection(new StructuredSelection(part));

						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Update the status line to show the selected item.
	 */
	public void updateStatusLine(IStructuredSelection selection) {
		String msg = getStatusText(selection);
		getViewSite().getActionBars().getStatusLineManager().setMessage(msg);
	}

	/**
	 * Returns the string that is to be used in the status line.
	 * 
	 * @return String
	 */
	public String getStatusText(IStructuredSelection selection) {
		// An empty selection, or a single element that is not a Node, gives an empty message.
		String msg = ""; //$NON-NLS-1$
		if (selection.size() == 1) {
			Object o = selection.getFirstElement();
			if (o instanceof Node) {
				Node obj = (Node) o;
				// A node adapting to a resource shows its workspace-relative path; otherwise the
				// node's description is shown.
				IResource resource = (IResource) obj.getAdapter(IResource.class);
				if (resource != null) {
					msg = resource.getFullPath().makeRelative().toString();
				} else {
					msg = obj.getData().getDescription();
				}
			}
		} else if (selection.size() > 1) {
			// Several elements show the selection count, for 3 elements the string "3", bound into
			// the shared message.
			msg = NLS.bind(ResourceNavigatorMessages.ResourceNavigator_statusLine, String.valueOf(selection.size()));
		}
		return msg;
	}

	public void setFocus() {
	}

	/**
	 * Refresh the whole tree.
	 */
	public void scheduleRefresh() {
		// Calls made while a refresh is pending are merged into it.
		if (inputUpdatePending) {
			return;
		}
		inputUpdatePending = true;

		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// false refreshes the providers without reloading their projects.
				refreshTree(false);
			}
		});
	}

	/**
	 * Refresh the Model navigator tree.
	 */
	public void refreshTree(boolean reloadProjects) {

		// Cleared first, so a scheduleRefresh arriving during this refresh posts a new one.
		inputUpdatePending = false;
		// Requires the viewer that createPartControl creates.
		Control ctrl = viewer.getControl();
		if (ctrl == null || ctrl.isDisposed()) {
			return;
		}
		// do the refresh
		NullProgressMonitor monitor = new NullProgressMonitor();
		Node[] oldNodes = (Node[]) viewer.getInput();
		NodeProvider[] roots = getRoots();
		for (int i = 0; i < roots.length; i++) {
			NodeProvider root = roots[i];
			IResource projectHandle = root.getRootNode().getProject();
			// Providers whose project no longer exists are not refreshed.
			if (projectHandle != null && projectHandle.exists()) {
				root.refresh(reloadProjects, monitor);
			}
		}

		// This rebuilds rootsByProject and replaces the cached roots array.
		NodeProvider[] newNodeProvider = createRoots();
		this.roots = newNodeProvider;
		// The old input is merged with the new roots; a null result leaves the viewer input as it
		// was.
		Node[] newInput = NodeUtil.mergeNodes(oldNodes, newNodeProvider);
		// Expanded elements are taken before setInput and re-applied after it; the URI comparer
		// matches them to the new nodes.
		Object[] elements = viewer.getExpandedElements();
		if (newInput != null) {
			viewer.setInput(newInput);
			viewer.setExpandedElements(elements);
		}
		// true also updates the labels of existing elements.
		viewer.refresh(true);

	}

	public void refreshViewerSafely(final boolean force) {
		// Off the display thread the refresh is posted, at most one at a time until it runs; on
		// the display thread it runs at once.
		if (Thread.currentThread() != Display.getDefault().getThread()) {
			if (refreshPending) {
				return;
			}
			refreshPending = true;
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					refreshViewer(force);
				}
			});
		} else {
			refreshViewer(force);
		}
	}

	public void refreshViewer(boolean force) {
		// Without force it runs only while a posted refresh is pending, so an extra call after the
		// pending one has run does nothing.
		if (!refreshPending && !force) {
			return;
		}
		refreshPending = false;
		Control ctrl = viewer.getControl();
		if (ctrl == null || ctrl.isDisposed()) {
			return;
		}
		viewer.refresh();
	}

	public TreeViewer getTreeViewer() {
		return viewer;
	}

	public TreeViewer getViewer() {
		return viewer;
	}

	public ModelActionGroup getActionGroup() {
		return actionGroup;
	}

	/**
	 * Returns the frame list for this navigator view.
	 * 
	 * @return the frame list
	 */
	public FrameList getFrameList() {
		return frameList;
	}

	/**
	 * Updates the view's title text.
	 */
	public void updateTitle() {
		// For the Node[] input this view sets, the label provider and getElementPath return an
		// empty string, so description and tooltip both end up empty.
		Object input = getViewer().getInput();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (input == null || input.equals(workspace) || input.equals(workspace.getRoot())) {
			// don't show the ModelNavigator label decoration, just the default
			// viewpart title
			setContentDescription(""); //$NON-NLS-1$
			setTitleToolTip(""); //$NON-NLS-1$
		} else {
			IBaseLabelProvider baseLabel = getViewer().getLabelProvider();
			ILabelProvider labelProvider = (ILabelProvider) baseLabel;
			String inputPath = getElementPath(input);
			String inputText = labelProvider.getText(input);
			if (inputText != null) {
				setContentDescription(inputText);
			}
			setTitleToolTip(inputPath);
		}
	}

	public Shell getShell() {
		return getSite().getShell();
	}

	public void selectReveal(ISelection selection) {
		System.out.println(selection);

	}

	/**
	 * @return the contentProvider
	 */
	public IContentProvider getContentProvider() {
		// Created once; createPartControl fetches both providers through these getters, so
		// subclasses override the create methods to replace them.
		if (contentProvider == null) {
			contentProvider = createContentProvider();
		}
		return contentProvider;
	}

	/**
	 * @return the labelProvider
	 */
	public ILabelProvider getLabelProvider() {
		if (labelProvider == null) {
			labelProvider = createLabelProvider();
		}
		return labelProvider;
	}

	public void refreshView() {
		// Reloads the providers' projects, unlike scheduleRefresh.
		refreshTree(true);
	}

	private IPropertyChangeListener workingSetListener = new IPropertyChangeListener() {
		// Any working set property change refreshes the whole viewer, whatever the property.
		public void propertyChange(PropertyChangeEvent event) {
			String property = event.getProperty();
			Object newValue = event.getNewValue();
			Object oldValue = event.getOldValue();

			getViewer().refresh();
		}
	};

	public void setSortMode(NodeSorter sorter) {
		TreeViewer treeViewer = getViewer();
		ViewerSorter v = treeViewer.getSorter();
		// Redraw is off while the sorter changes so the tree repaints once.
		treeViewer.getControl().setRedraw(false);
		// The same sorter instance is already installed, so only a refresh re-sorts.
		if (v == sorter) {
			treeViewer.refresh();
		} else {
			treeViewer.setSorter(sorter);
		}
		treeViewer.getControl().setRedraw(true);
		// The mode is saved to dialog settings on every call, including the call from
		// restoreSorter.
		settings.put(SORT_TYPE_KEY, sorter.getSortMode());
		updateActionContext((IStructuredSelection) treeViewer.getSelection());
	}

	/**
	 * @return the filterSet
	 */
	public ModelFilterViewerFilter getFilterSettings() {
		return filterSet;
	}

	public NodeSorter getSortMode() {
		TreeViewer treeViewer = getViewer();
		return (NodeSorter) treeViewer.getSorter();
	}

	/**
	 * Restore the sort type from memento or from dialog settings in that
	 * precedence.
	 */
	public void restoreSorter() {
		// 1 and 2 are the only accepted sort modes, 1 is the default
		int sorterType = 1;
		// A stored "3" is read, fails the range check and becomes 1. A missing or non-numeric
		// value throws NumberFormatException, which leaves sorterType at 1.
		try {
			String sorterString = null;
			// A memento without a sorter value keeps the default 1 and does not fall back to
			// dialog settings.
			if (memento != null) {
				sorterString = memento.getString(SORTER_KEY);
				if (sorterString != null) {
					sorterType = new Integer(sorterString).intValue();
				}
			} else {
				sorterType = settings.getInt(SORT_TYPE_KEY);
			}
			if (sorterType != 1 && sorterType != 2) {
				sorterType = 1;
			}
		} catch (NumberFormatException e) {
			//Ignore exception
		}
		setSortMode(createSorter(sorterType));
	}

	public NodeSorter createSorter(int sorterType) {
		return new NodeSorter(sorterType);
	}

	/**
	 * Internal implementation method for restoring the viewer filters from a
	 * memento.
	 */
	private void restoreFilters() {
		// Two formats are read: children with an isEnabled flag, checked on the first child only,
		// or a plain list of enabled names.
		IMemento filtersMem = memento.getChild(FILTERS_KEY);
		if (filtersMem != null) {
			IMemento[] filterMems = filtersMem.getChildren(FILTER_KEY);
			if (filterMems.length > 0 && filterMems[0].getString(IS_ENABLED_KEY) != null) {
				List enabledPatterns = new ArrayList();
				List disabledPatterns = new ArrayList();
				for (int i = 0; i < filterMems.length; i++) {
					if (filterMems[i].getString(IS_ENABLED_KEY).equals(String.valueOf(true))) {
						enabledPatterns.add(filterMems[i].getString(ELEMENT_KEY));
					} else {
						disabledPatterns.add(filterMems[i].getString(ELEMENT_KEY));
					}
				}
				// Add the default selected filters that aren't in the old
				// preference store.
				List allDefaultSelectedPatterns = ModelFilterContentProvider.getPatterns();
				for (Iterator it = allDefaultSelectedPatterns.iterator(); it.hasNext();) {
					String pattern = (String) it.next();
					if (!enabledPatterns.contains(pattern) && !disabledPatterns.contains(pattern)) {
						enabledPatterns.add(pattern);
					}
				}
				String[] enabledFilters;
				enabledFilters = new String[enabledPatterns.size()];
				enabledPatterns.toArray(enabledFilters);
				getFilterSettings().setFilterNames(enabledFilters);
			} else {
				String[] filters = new String[filterMems.length];
				for (int i = 0; i < filterMems.length; i++) {
					filters[i] = filterMems[i].getString(ELEMENT_KEY);
				}
				getFilterSettings().setFilterNames(filters);
			}
		} else { // if there is no filter memento, set the filter to be
			// blank
			getFilterSettings().setFilterNames(new String[0]);
		}
	}

	/**
	 * Implementation for restoring the state after a restart.
	 */
	public void restoreState(IMemento memento) {
		TreeViewer viewer = getViewer();
		// Restore the current frame if there was one. Otherwise, restore the
		// tree viewer's expanded elements and selection.
		IMemento frameMem = memento.getChild(CURRENT_FRAME_KEY);
		if (frameMem != null) {
			TreeFrame frame = new TreeFrame(viewer);
			frame.restoreState(frameMem);
			frame.setName(getElementName(frame.getInput()));
			frame.setToolTipText(getElementPath(frame.getInput()));
			viewer.setSelection(new StructuredSelection(frame.getInput()));
			frameList.gotoFrame(frame);
		} else {
			IContainer root = ResourcesPlugin.getWorkspace().getRoot();

			// Restore expanded elements.
			IMemento expandedMem = memento.getChild(EXPANDED_KEY);
			if (expandedMem != null) {
				ArrayList elements = new ArrayList();
				IMemento[] elementMem = expandedMem.getChildren(ELEMENT_KEY);
				for (int i = 0; i < elementMem.length; i++) {
					// Paths are resolved against the workspace root, and paths that no longer
					// exist are skipped.
					IResource element = root.findMember(elementMem[i].getString(PATH_KEY));
					if (element != null) {
						elements.add(element);
					}
				}
				viewer.setExpandedElements(elements.toArray());
			}

			// Restore selection.
			IMemento selectionMem = memento.getChild(SELECTION_KEY);
			if (selectionMem != null) {
				ArrayList elements = new ArrayList();
				IMemento[] elementMem = selectionMem.getChildren(ELEMENT_KEY);
				for (int i = 0; i < elementMem.length; i++) {
					IResource element = root.findMember(elementMem[i].getString(PATH_KEY));
					if (element != null) {
						elements.add(element);
					}
				}
				viewer.setSelection(new StructuredSelection(elements));
			}
		}
	}

	// Joins the names with commas, so ["*.bak", "*.tmp"] becomes "*.bak,*.tmp", and stores them in
	// the IDE plug-in's preferences. A non-empty value under the same key in the internal
	// workbench store is then cleared.
	public void setFilters(String[] filters) {
		StringBuffer filterString = new StringBuffer();
		for (int i = 0; i < filters.length; i++) {
			if (i != 0) {
				filterString.append(","); //$NON-NLS-1$
			}
			filterString.append(filters[i]);
		}
		IDEWorkbenchPlugin.getDefault().getPreferenceStore().setValue("org.obvelin.tools.modeling.ModelFilters", filterString.toString());
		IPreferenceStore store = PrefUtil.getInternalPreferenceStore();
		if (store.getString("org.obvelin.tools.modeling.ModelFilters").length() > 0) {
			store.setValue("org.obvelin.tools.modeling.ModelFilters", ""); //$NON-NLS-1$
		}
	}

	public IPreferenceStore getPreferenceStore() {
		// The subclass's plug-in store; loadLinkEnabled reads the link flag from it when the
		// dialog settings have none.
		return getPlugin().getPreferenceStore();
	}

}
