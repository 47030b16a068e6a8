/*
 * Sends every text change in the cell editor to EditLockHolder.textModified and keeps no state
 * besides that editor.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CellEditorModifyListener implements ModifyListener {
	final EditLockHolder editor;

	CellEditorModifyListener(EditLockHolder editor) {
		this.editor = editor;
	}

	public void modifyText(ModifyEvent e) {
		editor.textModified(e);
	}
}
