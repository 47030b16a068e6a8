/*
 * Applies one batch of explorer tree changes. For POST_BUILD events it first runs the delta
 * handler's begin, perform and end steps. It then adds new children under a parent, removes old
 * ones, and refreshes the parent. Redraw can be switched off around these changes, and the finally
 * block turns it back on even if a change throws.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseExplorerContentProvider;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.StructuredViewer;

public class ViewerUpdateRunnable implements Runnable {
    final DatabaseExplorerContentProvider provider;
    private final int eventKind;
    private final ResourceDeltaHandler viewerChange;
    private final boolean redraw;
    /**
     * Both arrays must be non-null even when empty, because their lengths are read; add and remove
     * run only for non-empty arrays.
     */
    private final Object[] added;
    private final Object parent;
    private final Object[] removed;

    public ViewerUpdateRunnable(DatabaseExplorerContentProvider databaseExplorerContentProvider, int i, ResourceDeltaHandler resourceDeltaHandler, boolean z, Object[] objArr, Object obj, Object[] objArr2) {
        this.provider = databaseExplorerContentProvider;
        this.eventKind = i;
        this.viewerChange = resourceDeltaHandler;
        this.redraw = z;
        this.added = objArr;
        this.parent = obj;
        this.removed = objArr2;
    }

    public void run() {
        // The delta handler runs only for POST_BUILD events, and always before the viewer is touched.
        if (this.eventKind == IResourceChangeEvent.POST_BUILD) {
            this.viewerChange.beginUpdate();
            this.viewerChange.performUpdate();
            this.viewerChange.endUpdate();
        }
        if (this.redraw) {
            DatabaseExplorerContentProvider.getViewer(this.provider).getControl().setRedraw(false);
        }
        try {
            // Add and remove apply only to tree viewers, but the parent refresh that follows runs
            // for any structured viewer.
            if ((DatabaseExplorerContentProvider.getViewer(this.provider) instanceof AbstractTreeViewer)) {
                AbstractTreeViewer abstractTreeViewer = (AbstractTreeViewer) DatabaseExplorerContentProvider.getViewer(this.provider);
                if (this.added.length > 0)
                    abstractTreeViewer.add(this.parent, this.added);
                if (this.removed.length > 0)
                    abstractTreeViewer.remove(this.removed);
            }
            ((StructuredViewer) DatabaseExplorerContentProvider.getViewer(this.provider)).refresh(this.parent);
        } finally {
            if (this.redraw) {
                DatabaseExplorerContentProvider.getViewer(this.provider).getControl().setRedraw(true);
            }
        }
    }
}
