/*
 * Refreshes the given element and the subtree below it in the explorer's structured viewer, so
 * their structure and labels are re-read from the viewer's providers.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseExplorerContentProvider;

import org.eclipse.jface.viewers.StructuredViewer;

public class RefreshItemRunnable implements Runnable {
    final DatabaseExplorerContentProvider provider;
    private final Object element;

    public RefreshItemRunnable(DatabaseExplorerContentProvider databaseExplorerContentProvider, Object obj) {
        this.provider = databaseExplorerContentProvider;
        this.element = obj;
    }

    public void run() {
        ((StructuredViewer) DatabaseExplorerContentProvider.getViewer(this.provider)).refresh(this.element);
    }
}
