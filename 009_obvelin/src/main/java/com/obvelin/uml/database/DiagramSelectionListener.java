/*
 * Forwards each selection change in the outline tree to the editor held by the tree view, reached
 * through the view's package-private field.
 */
package com.obvelin.uml.database;


import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class DiagramSelectionListener implements ISelectionChangedListener {
	final DatabaseDiagramTreeView view;
	
	DiagramSelectionListener(final DatabaseDiagramTreeView view) {
		this.view = view;
	}
	
	public void selectionChanged(final SelectionChangedEvent event) {
		this.view.editor.syncSelection(event.getSelection());
	}
}
