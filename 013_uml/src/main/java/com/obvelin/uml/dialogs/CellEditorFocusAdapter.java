/*
 * Hands focus loss on the cell editor's control to the shared EditLockHolder, which decides what
 * losing focus means.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class CellEditorFocusAdapter extends FocusAdapter {
	final EditLockHolder editor;

	CellEditorFocusAdapter(EditLockHolder editor) {
		this.editor = editor;
	}

	public void focusLost(FocusEvent e) {
		editor.focusLost();
	}
}
