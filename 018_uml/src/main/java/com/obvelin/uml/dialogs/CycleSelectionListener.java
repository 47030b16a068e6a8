/*
 * Sends each selection change in the cycle viewer to the cycle explorer view's selection handling,
 * so the view reacts to the new selection.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class CycleSelectionListener implements ISelectionChangedListener {
	final CycleExplorerView view;

	public CycleSelectionListener(CycleExplorerView view) {
		this.view = view;
	}
	public void selectionChanged(SelectionChangedEvent event) {
		view.handleViewerSelection();
	}
}
