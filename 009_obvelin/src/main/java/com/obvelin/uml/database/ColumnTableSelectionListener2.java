/*
 * Re-evaluates which editor buttons are enabled whenever the column table selection changes;
 * MappingEditor.refresh registers it on that viewer.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ColumnTableSelectionListener2 implements ISelectionChangedListener {
	final MappingEditor owner;

	ColumnTableSelectionListener2(MappingEditor editor) {
		owner = editor;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		owner.updateButtons();
	}
}
