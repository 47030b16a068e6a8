/*
 * Copies the given file system paths into a workspace container with the workbench's standard copy
 * operation. It first brings the explorer viewer's shell to the front, so any prompts the copy
 * raises appear over that shell.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseExplorerDropAdapter;

import org.eclipse.core.resources.IContainer;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;

public class CopyFilesRunnable implements Runnable {
    final DatabaseExplorerDropAdapter adapter;
    private final String[] files;
    private final IContainer target;

    public CopyFilesRunnable(DatabaseExplorerDropAdapter databaseExplorerDropAdapter, String[] strArr, IContainer iContainer) {
        this.adapter = databaseExplorerDropAdapter;
        this.files = strArr;
        this.target = iContainer;
    }

    public void run() {
        DatabaseExplorerDropAdapter.viewerShellOf(this.adapter).forceActive();
        new CopyFilesAndFoldersOperation(DatabaseExplorerDropAdapter.viewerShellOf(this.adapter)).copyFiles(this.files, this.target);
    }
}
