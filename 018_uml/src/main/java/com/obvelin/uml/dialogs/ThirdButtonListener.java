package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener for the third push button built by TagTreeEditor.createButtons; it keeps a
 * reference to the owning editor.
 */
class ThirdButtonListener extends SelectionAdapter {

	final TagTreeEditor editor;

	ThirdButtonListener(TagTreeEditor treeEditor) {
		editor = treeEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		
	}

}
