/*
 * Hands a collected batch of elements to the explorer content provider for processing, but only
 * while the viewer's control exists and is not disposed, so a run that arrives after the view is
 * gone does nothing.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseExplorerContentProvider;

import java.util.Collection;

import org.eclipse.swt.widgets.Control;

public class RefreshExplorerRunnable implements Runnable {
    final DatabaseExplorerContentProvider provider;
    private final Collection elements;

    public RefreshExplorerRunnable(DatabaseExplorerContentProvider databaseExplorerContentProvider, Collection collection) {
        this.provider = databaseExplorerContentProvider;
        this.elements = collection;
    }

    public void run() {
        Control control = DatabaseExplorerContentProvider.getViewer(this.provider).getControl();
        if (control == null || control.isDisposed())
            return;
        DatabaseExplorerContentProvider.runCollected(this.provider, this.elements);
    }
}
