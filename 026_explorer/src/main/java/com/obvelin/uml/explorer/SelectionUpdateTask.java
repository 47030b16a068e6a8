/*
 * Deferred task that clears the view's pending-status flag and, unless selection sync is
 * suppressed, opens an editor for the current structured tree selection.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

 class SelectionUpdateTask implements Runnable {
	
	final AbstractModelNavigator view;
	
	SelectionUpdateTask(AbstractModelNavigator view) {
		this.view = view;
	}

	public void run() {
		// The flag is reset even when the tree is gone and nothing else runs.
		view.statusUpdatePending = false;
		TreeViewer viewer = view.getTreeViewer();
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed()) {
			return;
		}
		if (!view.skipSelectionSync) {
			ISelection selection = viewer.getSelection();
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				view.openEditorForSelection(structuredSelection);
			}
		}
	}
}
