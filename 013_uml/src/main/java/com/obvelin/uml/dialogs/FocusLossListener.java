package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

/*
 * Internal class that notifies the cell editor when the text widget loses focus.
 */
class FocusLossListener extends FocusAdapter {
	final StyledTextCellEditor editor;
	FocusLossListener(StyledTextCellEditor editor) {
		this.editor = editor;
	}
	public void focusLost(FocusEvent e) {
		// Focus loss is passed to the cell editor, which by default applies the value and
		// deactivates.
		editor.focusLost();
	}
}
