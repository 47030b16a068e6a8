/*
 * Mirrors a selection made elsewhere into the explorer tree: each root translates the selection
 * into its own nodes, and a non-empty result is selected and revealed. When linking is off, the
 * view's selectionListener is removed from the provider that sent the event.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.obvelin.tools.modeling.project.ProjectManager;

 class SelectionSyncListener implements ISelectionChangedListener {
	
	final AbstractModelNavigator view;
	
	SelectionSyncListener(AbstractModelNavigator view) {
		this.view = view;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (!selection.isEmpty()) {
			ProjectManager[] roots = view.getRoots();
			for (int i = 0; i < roots.length; i++) {
				ProjectManager root = roots[i];
				ISelection newSelection = root.findNodeSelection(selection);
				if (newSelection != null && !newSelection.isEmpty()) {
					ISelection current = view.getTreeViewer().getSelection();
					// An unchanged selection is only scrolled into view, so setting the same
					// selection again is not needed.
					if (current.equals(newSelection)) {
						view.getTreeViewer().getTree().showSelection();
					} else {
						view.getTreeViewer().setSelection(newSelection, true);
					}
				}
			}
		}
		if (!view.isLinkingEnabled()) {
			event.getSelectionProvider().removeSelectionChangedListener(view.selectionListener);
		}
	}
}
