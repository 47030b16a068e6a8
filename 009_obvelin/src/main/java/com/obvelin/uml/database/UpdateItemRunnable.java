/*
 * Updates how one element is shown in the explorer's structured viewer. Passing null properties
 * asks for a full label update of that element, while its children and the tree structure are left
 * as they are.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseExplorerContentProvider;

import org.eclipse.jface.viewers.StructuredViewer;

public class UpdateItemRunnable implements Runnable {
    final DatabaseExplorerContentProvider provider;
    private final Object element;

    public UpdateItemRunnable(DatabaseExplorerContentProvider databaseExplorerContentProvider, Object obj) {
        this.provider = databaseExplorerContentProvider;
        this.element = obj;
    }

    public void run() {
        ((StructuredViewer) DatabaseExplorerContentProvider.getViewer(this.provider)).update(this.element, null);
    }
}
