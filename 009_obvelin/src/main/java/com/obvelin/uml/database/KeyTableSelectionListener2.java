/*
 * On each key-table selection change, updates the button states and then reloads the column table
 * with the selected key's columns.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class KeyTableSelectionListener2 implements ISelectionChangedListener {
	final MappingEditor owner;

	KeyTableSelectionListener2(MappingEditor editor) {
		owner = editor;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		owner.updateButtons();
		owner.refreshColumnTable();
	}
}
