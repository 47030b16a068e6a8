/*
 * Selection listener for the second push button built by TagTreeEditor.createButtons; it keeps a
 * reference to the owning editor.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SecondButtonListener extends SelectionAdapter {

	final TagTreeEditor editor;

	SecondButtonListener(TagTreeEditor treeEditor) {
		editor = treeEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		
	}

}
