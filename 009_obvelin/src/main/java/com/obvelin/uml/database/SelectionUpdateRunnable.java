/*
 * Passes a stored selection to the group's add-task action, then has the go-to, refactor and
 * workspace sub-groups refresh their action bars, in that order. The selection is the one given
 * when the runnable was built, not the current one at run time.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseExplorerResourceMainActionGroup;

import org.eclipse.jface.viewers.IStructuredSelection;

public class SelectionUpdateRunnable implements Runnable {
    final DatabaseExplorerResourceMainActionGroup group;
    private final IStructuredSelection selection;

    public SelectionUpdateRunnable(DatabaseExplorerResourceMainActionGroup databaseExplorerResourceMainActionGroup, IStructuredSelection iStructuredSelection) {
        this.group = databaseExplorerResourceMainActionGroup;
        this.selection = iStructuredSelection;
    }

    public void run() {
        this.group.addTaskAction.selectionChanged(this.selection);
        this.group.gotoGroup.updateActionBars();
        this.group.refactorGroup.updateActionBars();
        this.group.workspaceGroup.updateActionBars();
    }
}
