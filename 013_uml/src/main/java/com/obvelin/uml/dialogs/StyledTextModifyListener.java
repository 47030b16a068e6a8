/*
 * Passes every text modification to the cell editor's handleModify, which revalidates the value
 * and reports the change.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/*
 * Internal class for the modified notification
 */

class StyledTextModifyListener implements ModifyListener {
	final StyledTextCellEditor editor;
	StyledTextModifyListener(StyledTextCellEditor editor) {
		this.editor = editor;
	}
	public void modifyText(ModifyEvent e) {
		editor.handleModify(e);
	}
}
