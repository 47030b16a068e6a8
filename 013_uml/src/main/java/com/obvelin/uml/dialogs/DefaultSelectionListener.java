package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/*
 * Internal class that applies the editor value on default selection.
 */
class DefaultSelectionListener extends SelectionAdapter {
	final StyledTextCellEditor editor;
	DefaultSelectionListener(StyledTextCellEditor editor) {
		this.editor = editor;
	}
	/**
	 * Default selection, such as Enter in a single-line widget, applies the value and closes the
	 * editor.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		editor.handleDefaultSelection(e);
	}
}
