/*
 * Supplies the explorer's project and resource workspace actions to its context menu and workbench
 * global handlers. initActions creates the actions and registers open and close with the workspace
 * as change listeners, and dispose removes them again, so the two calls must pair. Every menu
 * fill, action bar update and F5 press first pushes the current selection into the actions,
 * because their enablement is computed from it. Menu entries appear only when every selected
 * element is a project, folder or file, and project entries only when all of them are projects.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.BuildAction;
import org.eclipse.ui.actions.CloseResourceAction;
import org.eclipse.ui.actions.OpenResourceAction;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

/**
 * The workspace actions of the explorer for its projects and resources: open and close
 * project, build project and refresh (also on F5).
 */
public class WorkspaceActionGroup extends DatabaseExplorerResourceActionGroup {

	private OpenResourceAction openProjectAction;

	private CloseResourceAction closeProjectAction;

	private BuildAction buildAction;

	private RefreshAction refreshAction;

	public WorkspaceActionGroup(DatabaseExplorer explorer) {
		super(explorer);
	}

	protected void initActions() {
		Shell shell = explorer.getSite().getShell();
		openProjectAction = new OpenResourceAction(shell);
		closeProjectAction = new CloseResourceAction(shell);
		// Builds are incremental, not full.
		buildAction = new BuildAction(shell, IncrementalProjectBuilder.INCREMENTAL_BUILD);
		// Each action takes the shell to parent any dialogs or progress it shows.
		refreshAction = new RefreshAction(shell);
		// The workspace listens for project open and close, so the enablement follows them.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(openProjectAction);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(closeProjectAction);
	}

	/**
	 * Projects get open or close and build; resources get refresh. Other elements get none.
	 */
	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		// Any element outside projects, folders and files, or an empty selection, leaves the menu
		// without workspace entries.
		if (selection.isEmpty() || !ResourceSelectionUtil.allResourcesAreOfType(selection,
				IResource.PROJECT | IResource.FOLDER | IResource.FILE)) {
			return;
		}
		if (ResourceSelectionUtil.allResourcesAreOfType(selection, IResource.PROJECT)) {
			// The selection must reach each action before its isEnabled is read below, otherwise
			// enablement would reflect an older selection.
			openProjectAction.selectionChanged(selection);
			closeProjectAction.selectionChanged(selection);
			buildAction.selectionChanged(selection);
			if (openProjectAction.isEnabled()) {
				menu.add(openProjectAction);
			}
			// Build is offered together with close, so it appears only when close is enabled for
			// the selection.
			if (closeProjectAction.isEnabled()) {
				menu.add(closeProjectAction);
				menu.add(buildAction);
			}
		}
		// Refresh is offered for any selection of projects, folders or files.
		refreshAction.selectionChanged(selection);
		menu.add(refreshAction);
	}

	public void fillActionBars(IActionBars actionBars) {
		actionBars.setGlobalActionHandler(ActionFactory.REFRESH.getId(), refreshAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.OPEN_PROJECT.getId(), openProjectAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.CLOSE_PROJECT.getId(), closeProjectAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.BUILD_PROJECT.getId(), buildAction);
	}

	public void updateActionBars() {
		// Keeps the global handlers' enablement in step with the explorer's current selection.
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		openProjectAction.selectionChanged(selection);
		closeProjectAction.selectionChanged(selection);
		buildAction.selectionChanged(selection);
		refreshAction.selectionChanged(selection);
	}

	/**
	 * F5 without modifiers refreshes the selection, or the whole workspace when nothing is
	 * selected.
	 */
	public void handleKeyPressed(KeyEvent event) {
		// A stateMask of 0 means no Ctrl, Shift or Alt was held; for example, Ctrl+F5 is ignored.
		if (event.keyCode == SWT.F5 && event.stateMask == 0) {
			IStructuredSelection selection = (IStructuredSelection) explorer.getTreeViewer().getSelection();
			if (selection.isEmpty()) {
				// Every project of the workspace root is used, so an empty selection refreshes
				// them all.
				refreshAction.selectionChanged(new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot()
						.getProjects()));
			} else {
				refreshAction.selectionChanged(selection);
			}
			if (refreshAction.isEnabled()) {
				refreshAction.run();
			}
			// The key is consumed even when refresh was disabled, so nothing else handles this F5.
			event.doit = false;
		}
	}

	public void dispose() {
		// Undoes the registration made in initActions, so the workspace does not keep notifying
		// actions that are being disposed.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(openProjectAction);
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(closeProjectAction);
		super.dispose();
	}
}
