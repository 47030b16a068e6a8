/*
 * Tree view of cycle data for each workspace project, kept in a map from project to data.
 * loadState reads each project's saved data file into the map, setInput merges more data in, and
 * saveState and dispose write each entry back to that project's file through EMF. Two content
 * providers share one internal map; property change events switch between them, refresh the tree,
 * toggle hidden cycles or set the message label. A Java element change listener is registered in
 * the constructor and removed in dispose. When the licence feature is off, no tree or message
 * label is created.
 */
package com.obvelin.uml.std.external;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.ComputingStatusListener;
import com.obvelin.uml.dialogs.CycleActionSets;
import com.obvelin.uml.dialogs.CycleDataFileNames;
import com.obvelin.uml.dialogs.CycleExplorerTree;
import com.obvelin.uml.dialogs.RunStateListener;
import com.obvelin.uml.dialogs.CycleLabelProvider;
import com.obvelin.uml.dialogs.CycleMenuListener;
import com.obvelin.uml.dialogs.CycleMessages;
import com.obvelin.uml.dialogs.CycleModelChangeListener;
import com.obvelin.uml.dialogs.CycleSelectionListener;
import com.obvelin.uml.dialogs.CycleStatusUpdater;
import com.obvelin.uml.dialogs.CycleTreeContentProvider;
import com.obvelin.uml.dialogs.CycleViewerBase;
import com.obvelin.uml.dialogs.CycleViewerFilter;
import com.obvelin.uml.dialogs.ExpandedElementsTracker;
import com.obvelin.uml.dialogs.GroupContentProvider;
import com.obvelin.uml.dialogs.LoadProgressTracker;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.dialogs.ReverseCycleContentProvider;
import com.obvelin.uml.dialogs.ViewerSorters;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class CycleExplorerView extends AbstractView implements IPropertyChangeListener {

	public CycleViewerBase viewer;

	/**
	 * Keys come from each data's getProject, so a later entry for the same project replaces the
	 * earlier one.
	 */
	private final Map projects2cycleDatas = new HashMap();

	private boolean displayHiddenCycles;

	// which mode of displaying cycles, false for the reverse content provider.
	private boolean useUsualMode = true;

	public CycleActionSets actionSets;

	/**
	 * Both providers are built on the same HashMap in the constructor, so state they keep in it
	 * survives a mode switch.
	 */
	private final CycleTreeContentProvider usualContentProvider;
	private final CycleTreeContentProvider reverseContentProvider;

	private CycleLabelProvider labelProvider;

	private final CycleViewerFilter filter = new CycleViewerFilter(this, null);

	public CycleStatusUpdater helper;

	private Label messageBox;

	private ExpandedElementsTracker expandedHelper;
	
	private RunStateListener computingReverseListener = new ComputingStatusListener(this);

	private IElementChangedListener elementChangedListener = new CycleModelChangeListener(
			this);

	/**
	 * The Java listener is registered here, before init, and stays registered until dispose.
	 */
	public CycleExplorerView() {
		super();
		Map map = new HashMap();
		usualContentProvider = new GroupContentProvider(map);
		reverseContentProvider = new ReverseCycleContentProvider(map);
		JavaCore.addElementChangedListener(elementChangedListener);
	}

	protected void doCreatePartControl(Composite parent) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		parent.setLayout(layout);
		// The tree must exist before makeActions, because the context menu is attached to
		// viewer.getTree().
		createTreeViewer(parent);
		createMessageBox(parent);
		makeActions();

	}

	private void createMessageBox(Composite parent) {
		messageBox = new Label(parent, SWT.NONE);
		messageBox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		helper = new CycleStatusUpdater(this, messageBox);
	}

	public final void handleViewerSelection() {
		TreeSelection selected = (TreeSelection) viewer.getSelection();
		// With multi-select only the first element is shown in the message label; an empty
		// selection clears it.
		if (selected.isEmpty()) {
			helper.setText("");
		} else {
			Object element = selected.getFirstElement();
			helper.setElement(element);
		}
	}

	private void makeActions() {
		this.actionSets = new CycleActionSets(this);
		createToolBar();
		createContextMenu();
	}

	/**
	 * Creates toolbar of this view
	 * 
	 */
	private void createToolBar() {
		IActionBars bars = getViewSite().getActionBars();
		actionSets.fillActionBars(bars);
	}

	/**
	 * Creates tree viewer.
	 * 
	 * @param parent
	 */
	private void createTreeViewer(Composite parent) {
		viewer = new CycleExplorerTree(this, parent, SWT.MULTI | SWT.BORDER);
		viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		// Created before the next lines because getLabelProvider returns this field, which would
		// otherwise still be null.
		labelProvider = new CycleLabelProvider(viewer);

		viewer.setContentProvider(getContentProvider());
		viewer.setLabelProvider(getLabelProvider());
		viewer.addFilter(filter);
		viewer.setSorter(ViewerSorters.REVERSE_NAME_SORTER);
		// Two levels are expanded automatically each time new input is set.
		viewer.setAutoExpandLevel(2);
		expandedHelper = new ExpandedElementsTracker(this, viewer, null);

		viewer.addSelectionChangedListener(new CycleSelectionListener(this));
		// init ran loadState before the tree existed, so the refresh inside setInput returned
		// false and the loaded data sat only in the map; this line shows it.
		viewer.setInput(getCycleDatas());
		getSite().setSelectionProvider(viewer);
	}

	/**
	 * Creates context menu of this view
	 * 
	 */
	private void createContextMenu() {
		MenuManager menuMgr = new MenuManager("a", "a");
		// The menu is emptied each time it opens, so the menu listener rebuilds it for the current
		// selection.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new CycleMenuListener(this));
		Tree tree = viewer.getTree();
		Menu menu = menuMgr.createContextMenu(tree);
		tree.setMenu(menu);
	}

	public static CycleExplorerView show(Collection datas) {
		CycleExplorerView view = openInActivePage();
		// The given data is merged into the view's map rather than replacing what is already
		// there.
		view.setInput(datas);
		return view;
	}

	/**
	 * Open in current page.
	 */
	public static CycleExplorerView openInActivePage() {
		IWorkbenchPage activePage = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();

		try {
			// The view ID is the fully qualified class name. If showing the view fails, the error
			// is logged and the lookup still runs.
			activePage.showView(CycleExplorerView.class.getName().toString());
		} catch (PartInitException e) {
			TraceLog.log("cannot open Cycle Explorer view");
			e.printStackTrace();
		}
		return (CycleExplorerView) activePage.findView(CycleExplorerView.class
				.getName().toString());
	}

	public Collection getCycleDatas() {
		Collection cycles = projects2cycleDatas.values();
		// A copy, so callers and the viewer get a list rather than a live view of the map's
		// values.
		List cycleList = new ArrayList(cycles);
		return cycleList;
	}

	public CycleExplorerData getCycleData(IProject project) {
		if (projects2cycleDatas.containsKey(project))
			return (CycleExplorerData) projects2cycleDatas.get(project);
		return null;
	}

	public TreeViewer getViewer() {
		return viewer;
	}

	public void saveState(IMemento memento) {
		saveCycleDatas();
	}

	public void removeCycleData(IProject project) {
		if (projects2cycleDatas.containsKey(project)) {
			projects2cycleDatas.remove(project);
		}
		// The saved file is deleted even when no map entry existed; a failure to delete is only
		// logged.
		IFile file = project.getFile(CycleDataFileNames.getFileName());
		if (file.exists()) {
			try {
				file.delete(false, UMLPlugin.PROGRESS_MONITOR);
			} catch (CoreException e) {
				TraceLog.log("Can't delete the file");
			}
		}
	}

	private void saveCycleDatas() {
		Iterator projects = getProjects().iterator();
		// Each project is saved in its own try, so an I/O or resource error on one is logged and
		// the loop carries on.
		while (projects.hasNext()) {
			try {
				IProject project = (IProject) projects.next();
				IFile file = project.getFile(CycleDataFileNames.getFileName());
				if (file.exists()) {
					// Local history for the old file is cleared before it is overwritten.
					file.clearHistory(UMLPlugin.PROGRESS_MONITOR);
				}
				String projectPath = file.getFullPath().toString();
				ResourceSet set = new ResourceSetImpl();
				Resource resource = set.createResource(URI
						.createPlatformResourceURI(projectPath));
				CycleExplorerData cycleDatas = (CycleExplorerData) projects2cycleDatas
						.get(project);
				// Under EMF containment, adding the data to this new resource detaches it from any
				// resource that held it before.
				resource.getContents().add(cycleDatas);
				resource.save(Collections.EMPTY_MAP);
			} catch (IOException e) {
				TraceLog.log(e);
			} catch (CoreException e) {
				TraceLog.log(e);
			}

		}
	}

	protected void loadState(IMemento memento) {
		// Scans every workspace project and advances the load tracker once for each one; projects
		// without a data file are skipped.
		IProject projartcts[] = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		List cycledatas = new ArrayList(projartcts.length);
		for (int i = 0; i < projartcts.length; i++) {
			LoadProgressTracker.advance();
			IProject prj = projartcts[i];
			IFile file = prj.getFile(CycleDataFileNames.getFileName());
			if (file.exists()) {
				CycleExplorerData data = restoreCycleDatas(prj, file);
				if (data != null) {
					cycledatas.add(data);
				}
			}
		}
		setInput(cycledatas);
	}

	private CycleExplorerData restoreCycleDatas(IProject prj, IFile file) {
		try {
			// Loading is on demand. EMF reports load failures as runtime exceptions, which are
			// logged, and the method then returns null.
			ResourceSet set = new ResourceSetImpl();
			Resource resource = set.getResource(URI
					.createPlatformResourceURI(file.getFullPath().toString()),
					true);
			Iterator content = resource.getContents().iterator();
			while (content.hasNext()) {
				Object data = content.next();
				// The first CycleExplorerData in the resource wins and is tied to the project it
				// was read from; a file holding none yields null.
				if (data != null && data instanceof CycleExplorerData) {
					CycleExplorerData cycleData = (CycleExplorerData) data;
					cycleData.setProject(prj);
					return cycleData;
				}
			}
		} catch (RuntimeException r) {
			TraceLog.log("Can't load cycle data from file "
					+ file.getRawLocation(), r);
		}
		return null;
	}

	/**
	 * Disposes this part and removes the Java element change listener.
	 * 
	 */
	public void dispose() {
		// Saves before the map is cleared; the other way round there would be nothing left to
		// write.
		saveCycleDatas();
		if (actionSets != null) {
			actionSets.dispose();
		}
		projects2cycleDatas.clear();
		JavaCore.removeElementChangedListener(elementChangedListener);
		super.dispose();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getProperty();
		Object value = evt.getNewValue();
		if (property.equals("Refresh the treeView")
				|| property
						.equals("hidden cycles changed")) {
			refresh();
		} else if (property.equals("cycle mode changed")) {
			// Any value other than Boolean.TRUE, including null, selects the reverse provider.
			setUseUsualMode(Boolean.TRUE.equals(value));
			performModeChanged();
		} else if (property.equals("Hide cycles in view")) {
			displayHiddenCycles(Boolean.TRUE.equals(value));
			refresh();
		} else if (property.equals("message box changed")) {
			// The new value must be a String, or the cast throws.
			directUpdateMessgaeBox((String) value);
		}
	}

	private void performModeChanged() {
		// Expanded elements are recorded before the provider changes and re-expanded afterwards,
		// so the user's expansion survives the mode switch.
		expandedHelper.setExpanded(viewer.getExpandedElements());
		CycleTreeContentProvider provider = getContentProvider();
		if (provider instanceof GroupContentProvider) {
			((GroupContentProvider)provider).initPreferences();
		} else if (provider instanceof ReverseCycleContentProvider) {
			((ReverseCycleContentProvider)provider).addListener(computingReverseListener);
		}
		// The input is reset so the new provider rebuilds the tree from the current map.
		viewer.setContentProvider(provider);
		viewer.setInput(getCycleDatas());
		expandedHelper.expand();
	}

	/**
	 * Directly update the message box. Not using framework.
	 * 
	 * @param message
	 */
	public void directUpdateMessgaeBox(String message) {
		String text = "";
		// Unrecognised keys also end up as empty text.
		if (message == null || message.equals("")) {
			text = "";
		} else if (message.equals("show sorter")) {
			text = CycleMessages.MessageBox_SORTER;
		} else if (message.equals("Show fetching children")) {
			text = CycleMessages.MessageBox_FETCH_CHILDREN;
		}
		messageBox.setText(text);
		// Forces an immediate repaint so the text shows even while the UI thread stays busy.
		messageBox.getDisplay().update();
	}

	public void refresh() {
		refresh(false);
	}

	public boolean refresh(boolean preserveExpansion) {
		// Returns false until doCreatePartControl has built the viewer, as happens during
		// loadState in init.
		if (viewer == null)
			return false;
		if (preserveExpansion) {
			// Expansion is saved before the input is reset and then restored, because setInput
			// discards it.
			Object[] expandedElements = viewer.getExpandedElements();
			viewer.setInput(getCycleDatas());
			viewer.refresh(true);
			viewer.setExpandedElements(expandedElements);
		} else {
			viewer.refresh(true);
		}
		return true;
	}

	public void setInput(Collection datas) {
		// Merges rather than replaces: with the map holding {P1} and input containing data for P2,
		// the map becomes {P1, P2}.
		for (Iterator iter = datas.iterator(); iter.hasNext();) {
			CycleExplorerData data = (CycleExplorerData) iter.next();
			IProject project = data.getProject();
			projects2cycleDatas.put(project, data);
		}
		refresh(true);
	}

	public CycleTreeContentProvider getContentProvider() {
		return isUseUsualMode() ? usualContentProvider : reverseContentProvider;
	}

	public CycleLabelProvider getLabelProvider() {
		return labelProvider;
	}

	public boolean isUseUsualMode() {
		return useUsualMode;
	}

	public void setUseUsualMode(boolean useUsualMode) {
		this.useUsualMode = useUsualMode;
	}

	public Set getProjects() {
		// A live key set, so removing from it also removes the entry from the map.
		return projects2cycleDatas.keySet();
	}

	public boolean displayHiddenCycles() {
		return displayHiddenCycles;
	}

	public void displayHiddenCycles(boolean displayHiddenCycles) {
		this.displayHiddenCycles = displayHiddenCycles;
	}

}
