/*
 * Context-menu action for leaf tag rows; it runs TagTreeEditor.editSelected on the current
 * selection.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class EditAction extends Action {
	final TagTreeEditor editor;

	EditAction(TagTreeEditor treeEditor, String name) {
		super(name);
		this.editor = treeEditor;
	}

	public void run() {
		editor.editSelected();
	}
}
