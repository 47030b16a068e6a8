/*
 * Follows tree selection changes and keeps the panel's current node equal to the first selected
 * node. The panel is told to switch only when that node actually changes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/*******************************************************************************
 * Save currently selected node
 ******************************************************************************/
class TreeSelectionListener implements ISelectionChangedListener {

	final TagEditorComposite panel;

	TreeSelectionListener(TagEditorComposite panel) {
		this.panel = panel;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		StructuredSelection selection = (StructuredSelection) event
				.getSelection();
		// An empty selection gives null, and a selected element that is not a ProfileNode makes
		// the cast fail.
		ProfileNode node = (ProfileNode) selection.getFirstElement();
		// The comparison is by reference, so switchNode also runs when the selection is cleared
		// and the node changes to null.
		if (node != panel.currentNode) {
			panel.currentNode = node;
			panel.switchNode(node);
		}
	}
}
