/*
 * Cell editor listener for the page whose three callbacks are empty, so applying, cancelling or
 * changing an editor value does nothing here.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ICellEditorListener;

class ColumnEditorListener implements ICellEditorListener {
	final TableColumnsPage owner;
	ColumnEditorListener(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void applyEditorValue() {
	}
	public void cancelEditor() {
	}
	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
	}
}
