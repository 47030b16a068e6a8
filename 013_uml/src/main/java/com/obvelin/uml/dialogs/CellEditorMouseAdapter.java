/*
 * On mouse-button release, refreshes the EditLockHolder's selection, deletable and selectable
 * state, because a click can move the caret or selection.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class CellEditorMouseAdapter extends MouseAdapter {
	final EditLockHolder editor;

	CellEditorMouseAdapter(EditLockHolder editor) {
		this.editor = editor;
	}

	public void mouseUp(MouseEvent e) {
		editor.updateSelection();
		editor.updateDeleteable();
		editor.updateSelectable();
	}
}
