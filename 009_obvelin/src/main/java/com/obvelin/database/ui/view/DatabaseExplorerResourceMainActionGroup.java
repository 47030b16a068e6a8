/*
 * Builds the explorer's context menu, toolbar and global action handlers from single actions and
 * sub-groups, and keeps them in step with the tree selection. The inherited constructor calls
 * initActions first; this constructor then registers a workspace listener and creates the
 * sub-groups, and every later call relies on both having run. setContext, fillContextMenu,
 * fillActionBars, updateActionBars and dispose each pass through to the sub-groups. Key, selection
 * and double-click events reach only some of them. The resource listener refreshes the selection
 * when a selected project is opened or closed, and dispose must run to unregister it.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.database.ui.action.DatabaseExplorerCollapseAction;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceChangeHandler;
import com.obvelin.uml.database.SelectionUpdateRunnable;

import java.util.List;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.AddBookmarkAction;
import org.eclipse.ui.actions.AddTaskAction;
import org.eclipse.ui.actions.ExportResourcesAction;
import org.eclipse.ui.actions.ImportResourcesAction;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;
import org.eclipse.ui.operations.UndoRedoActionGroup;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

public class DatabaseExplorerResourceMainActionGroup extends DatabaseExplorerResourceActionGroup {

	private DatabaseExplorerTreeViewerListener treeListener;

	/**
	 * This initializer runs only after the inherited constructor has already called initActions,
	 * so initActions must not use this listener. The fields set in initActions must keep having no
	 * initializer, or that initializer would overwrite the values assigned there.
	 */
	private IResourceChangeListener resourceListener = new ResourceChangeHandler(this);

	protected AddBookmarkAction bookmarkAction;

	public AddTaskAction addTaskAction;

	protected PropertyDialogAction propertyAction;

	protected ImportResourcesAction importAction;

	// To collapse and expand the tree
	protected DatabaseExplorerCollapseAction collapseAction;

	protected ExportResourcesAction exportAction;

	private DatabaseNewActionGroup newGroup;

	public GotoActionGroup gotoGroup;

	protected OpenActionGroup openGroup;

	public RefactorActionGroup refactorGroup;

	protected MoveActionGroup moveGroup;

	protected UndoRedoActionGroup undoRedoGroup;

	public WorkspaceActionGroup workspaceGroup;

	/**
	 * Creates a resource action group for the given explorer.
	 * 
	 * @param explorer
	 *            the current database explorer
	 */
	public DatabaseExplorerResourceMainActionGroup(DatabaseExplorer explorer) {
		super(explorer);
		// POST_CHANGE delivers events after a workspace change has completed; the listener stays
		// registered until dispose removes it.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener, IResourceChangeEvent.POST_CHANGE);
		initActionGroups();
	}

	/**
	 * This method is invoked by its <b>resourceListener</b> object when a resource change event occurs.
	 * 
	 * @param event
	 *            the resource change event
	 */
	public void handleResourceChange(IResourceChangeEvent event) {
		// An event can arrive before setContext has given this group a selection, and then there
		// is nothing to refresh.
		ActionContext context = getContext();
		if (context == null)
			return;
		IStructuredSelection selection = (IStructuredSelection) context.getSelection();
		// Only a selection made entirely of projects matters, since only a project's open state is
		// checked below.
		if (!ResourceSelectionUtil.allResourcesAreOfType(selection, IResource.PROJECT)) {
			return;
		}
		List resources = selection.toList();
		IResourceDelta rootDelta = event.getDelta();
		if (rootDelta == null)
			return;
		// Only CHANGED direct children of the root delta are scanned, which are projects; the OPEN
		// flag marks a project that was opened or closed.
		IResourceDelta[] projectDeltas = rootDelta.getAffectedChildren(IResourceDelta.CHANGED);
		for (int i = 0; i < projectDeltas.length; i++) {
			IResourceDelta projectDelta = projectDeltas[i];
			if ((projectDelta.getFlags() & IResourceDelta.OPEN) != 0) {
				// For example, with projects A and B selected and B just closed, B's delta matches
				// and the selection is refreshed, while a change to an unselected project C is
				// ignored. syncExec blocks the notifying thread until the runnable finishes on the
				// display thread, once per matching project.
				if (resources.contains(projectDelta.getResource())) {
					Runnable runnable = new SelectionUpdateRunnable(this, selection);
					// Post the request to the UI thread
					getExplorer().getSite().getShell().getDisplay().syncExec(runnable);
				}
			}
		}

	}

	/**
	 * Creates the actions for this group.
	 */
	protected void initActions() {

		Shell shell = explorer.getSite().getShell();

		bookmarkAction = new AddBookmarkAction(shell);

		addTaskAction = new AddTaskAction(shell);

		propertyAction = new PropertyDialogAction(explorer.getSite(), explorer.getTreeViewer());

		importAction = new ImportResourcesAction(explorer.getSite().getWorkbenchWindow());

		importAction.setDisabledImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.a(1929)));

		importAction.setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.a(1930)));

		exportAction = new ExportResourcesAction(explorer.getSite().getWorkbenchWindow());

		exportAction.setDisabledImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.a(1931)));

		exportAction.setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.a(1932)));

		collapseAction = new DatabaseExplorerCollapseAction(explorer, Messages4.a(1023));

		// The tree listener passes the viewer's expand and collapse events to collapseAction,
		// which is also placed on the toolbar in fillActionBars.
		this.treeListener = new DatabaseExplorerTreeViewerListener();

		explorer.getTreeViewer().addTreeListener(treeListener);

		this.treeListener.setCollapseAction(collapseAction);

		this.collapseAction.applyExpandAppearance();

	}

	/**
	 * Create all of the action groups that are used to describe all of the actions.
	 */
	protected void initActionGroups() {

		newGroup = new DatabaseNewActionGroup(explorer);

		gotoGroup = new GotoActionGroup(explorer);

		openGroup = new OpenActionGroup(explorer);

		refactorGroup = new RefactorActionGroup(explorer);

		moveGroup = new MoveActionGroup(explorer);

		workspaceGroup = new WorkspaceActionGroup(explorer);

		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		// The undo context is obtained by adapting the workspace; the true argument makes the
		// group prune that context's history.
		IUndoContext workspaceContext = (IUndoContext) workspace.getAdapter(IUndoContext.class);

		undoRedoGroup = new UndoRedoActionGroup(explorer.getSite(), workspaceContext, true);

	}

	/**
	 * Pass the action context to the action group that needs to set properties in their actions.
	 */
	public void setContext(ActionContext context) {

		// The parent context is set first, so getContext here returns the same context the
		// sub-groups receive.
		super.setContext(context);

		newGroup.setContext(context);

		gotoGroup.setContext(context);

		openGroup.setContext(context);

		refactorGroup.setContext(context);

		moveGroup.setContext(context);

		workspaceGroup.setContext(context);

		undoRedoGroup.setContext(context);

	}

	/**
	 * Add actions to the context menu.
	 */
	public void fillContextMenu(IMenuManager menu) {

		// Assumes setContext has already supplied a context with a structured selection; a null
		// context throws here.
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();

		// Add new actions
		MenuManager newMenu = new MenuManager(ResourceNavigatorMessages.ResourceNavigator_new);
		menu.add(newMenu);
		newGroup.fillContextMenu(menu);

		// Go into actions
		gotoGroup.fillContextMenu(menu);

		openGroup.fillContextMenu(menu);

		menu.add(new Separator());

		moveGroup.fillContextMenu(menu);

		menu.add(new Separator());

		refactorGroup.fillContextMenu(menu);

		menu.add(new Separator());

		menu.add(importAction);

		menu.add(exportAction);

		// Import and export were created from the window, not the viewer, so they are given the
		// current selection each time the menu is built.
		importAction.selectionChanged(selection);

		exportAction.selectionChanged(selection);

		menu.add(new Separator());

		workspaceGroup.fillContextMenu(menu);

		// The MB_ADDITIONS separator and its -end marker give other contributors a named place in
		// this menu.
		menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));

		menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS + "-end"));

		menu.add(new Separator());

		// Properties appears only for exactly one selected element, the same rule updateActionBars
		// applies; with two elements selected, the entry is left out.
		if (selection.size() == 1) {
			propertyAction.selectionChanged(selection);
			menu.add(propertyAction);
		}
	}

	/**
	 * Registers the global action handlers and fills the tool bar.
	 */
	public void fillActionBars(IActionBars actionBars) {
		// Routes the workbench's global Properties, Bookmark and Add Task commands to this view's
		// actions while the view is active.
		actionBars.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(), propertyAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), bookmarkAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), addTaskAction);

		newGroup.fillActionBars(actionBars);

		gotoGroup.fillActionBars(actionBars);

		openGroup.fillActionBars(actionBars);

		refactorGroup.fillActionBars(actionBars);

		moveGroup.fillActionBars(actionBars);

		workspaceGroup.fillActionBars(actionBars);

		undoRedoGroup.fillActionBars(actionBars);

		IToolBarManager toolBarManager = actionBars.getToolBarManager();
		toolBarManager.add(new Separator());
		toolBarManager.add(collapseAction);
	}

	public void updateActionBars() {
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		// Bookmark and task actions work out their own enabled state from the selection they are
		// given.
		propertyAction.setEnabled(selection.size() == 1);
		bookmarkAction.selectionChanged(selection);
		addTaskAction.selectionChanged(selection);

		newGroup.updateActionBars();

		gotoGroup.updateActionBars();

		openGroup.updateActionBars();

		refactorGroup.updateActionBars();

		moveGroup.updateActionBars();

		workspaceGroup.updateActionBars();

		undoRedoGroup.updateActionBars();

	}

	public void handleSelectionChanged(IStructuredSelection sel) {
		openGroup.handleSelectionChanged(sel);
	}

	/**
	 * Key presses go only to the refactor, move and workspace groups, in that order.
	 */
	public void handleKeyPressed(KeyEvent event) {

		refactorGroup.handleKeyPressed(event);
		moveGroup.handleKeyPressed(event);
		workspaceGroup.handleKeyPressed(event);

	}

	public void handleDoubleClick(DoubleClickEvent event) {
		// A double click only toggles one tree level through the collapse action; no sub-group
		// receives it.
		collapseAction.toggleExpandOneLevel();
	}

	public void dispose() {
		// The listener is unregistered first, so handleResourceChange cannot run against actions
		// and groups being disposed.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);

		collapseAction.dispose();
		exportAction.dispose();
		importAction.dispose();
		propertyAction.dispose();

		newGroup.dispose();

		gotoGroup.dispose();

		openGroup.dispose();

		refactorGroup.dispose();

		moveGroup.dispose();

		workspaceGroup.dispose();

		undoRedoGroup.dispose();

		super.dispose();

	}

}
