package com.obvelin.uml.database;

import com.obvelin.database.external.uml.DatabaseDiagramEditor;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Forwards every tree selection change to the owning editor so the diagram follows the tree.
 */
class DiagramSelectionListener implements ISelectionChangedListener {
	final DatabaseDiagramTreeView view;
	
	DiagramSelectionListener(final DatabaseDiagramTreeView view) {
		this.view = view;
	}
	
	public void selectionChanged(final SelectionChangedEvent event) {
		DatabaseDiagramEditor.handleSelection(this.view.editor, event.getSelection());
	}
}
