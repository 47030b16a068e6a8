/*
 * Re-splits the two table columns through TagTreeEditor.resizeColumns whenever the table tree
 * control changes size.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class TableResizeListener extends ControlAdapter {

	final TagTreeEditor editor;

	TableResizeListener(TagTreeEditor treeEditor) {
		editor = treeEditor;
	}

	public void controlResized(ControlEvent e) {
		editor.resizeColumns();
	}

}
