package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/*
 * Internal class for the modified notification
 */

class ModifyTextListener implements ModifyListener {
	final StyledTextCellEditor editor;
	ModifyTextListener(StyledTextCellEditor editor) {
		this.editor = editor;
	}
	public void modifyText(ModifyEvent e) {
		// Every text change made while attached is validated through handleModify.
		editor.handleModify(e);
	}
}
