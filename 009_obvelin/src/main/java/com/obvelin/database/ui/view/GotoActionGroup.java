/*
 * Wires the explorer's frame navigation actions into its context menu, toolbar and workbench
 * global handlers. initActions builds all four actions on one shared frame list, so back, forward
 * and up follow the same history that go into extends. The selection refreshes enablement through
 * updateActionBars, and dispose releases each action before the group itself.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.views.framelist.BackAction;
import org.eclipse.ui.views.framelist.ForwardAction;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.framelist.GoIntoAction;
import org.eclipse.ui.views.framelist.UpAction;

/**
 * The go into, back, forward and up actions of the explorer. They work on the explorer's frame
 * list, which therefore must exist before this group is created.
 */
public class GotoActionGroup extends DatabaseExplorerResourceActionGroup {

	private GoIntoAction goIntoAction;

	private BackAction backAction;

	private ForwardAction forwardAction;

	private UpAction upAction;

	public GotoActionGroup(DatabaseExplorer explorer) {
		super(explorer);
	}

	protected void initActions() {
		FrameList frameList = explorer.getFrameList();
		// All four actions share this one frame list; a null list would leave them with nothing to
		// navigate.
		goIntoAction = new GoIntoAction(frameList);
		backAction = new BackAction(frameList);
		forwardAction = new ForwardAction(frameList);
		upAction = new UpAction(frameList);
	}

	/**
	 * Go Into is offered for a single selected element that has children.
	 */
	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		// Exactly one element is needed, and the tree viewer must say it can be expanded,
		// otherwise the entry is left out.
		if (selection.size() == 1 && explorer.getTreeViewer().isExpandable(selection.getFirstElement())) {
			menu.add(goIntoAction);
		}
	}

	public void fillActionBars(IActionBars actionBars) {
		// Registered as global handlers so the workbench's navigate commands run these actions
		// while the explorer is active.
		actionBars.setGlobalActionHandler(IWorkbenchActionConstants.GO_INTO, goIntoAction);
		actionBars.setGlobalActionHandler(ActionFactory.BACK.getId(), backAction);
		actionBars.setGlobalActionHandler(ActionFactory.FORWARD.getId(), forwardAction);
		actionBars.setGlobalActionHandler(IWorkbenchActionConstants.UP, upAction);

		IToolBarManager toolBar = actionBars.getToolBarManager();
		// The toolbar gets back, forward and up; go into is reachable only from the menu and its
		// global command.
		toolBar.add(backAction);
		toolBar.add(forwardAction);
		toolBar.add(upAction);
	}

	public void updateActionBars() {
		// Each action recomputes its enablement from the frame list's current position.
		goIntoAction.update();
		backAction.update();
		forwardAction.update();
		upAction.update();
	}

	public void dispose() {
		goIntoAction.dispose();
		backAction.dispose();
		forwardAction.dispose();
		upAction.dispose();
		// The actions are disposed before the group's own cleanup runs.
		super.dispose();
	}
}
