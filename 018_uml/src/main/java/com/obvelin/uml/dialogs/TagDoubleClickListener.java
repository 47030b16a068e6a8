/*
 * Double-clicking a row opens the same value dialog as the Edit menu entries, through
 * TagTreeEditor.editSelected.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

class TagDoubleClickListener implements IDoubleClickListener {
	final TagTreeEditor editor;

	TagDoubleClickListener(TagTreeEditor treeEditor) {
		editor = treeEditor;
	}

	public void doubleClick(DoubleClickEvent event) {
		editor.editSelected();
	}
}
