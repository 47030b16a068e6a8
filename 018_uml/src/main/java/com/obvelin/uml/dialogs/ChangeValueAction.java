/*
 * Context-menu action for attribute rows that edits the selected node through
 * TagTreeEditor.editSelected.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class ChangeValueAction extends Action {
	final TagTreeEditor editor;

	ChangeValueAction(TagTreeEditor treeEditor, String name) {
		super(name);
		this.editor = treeEditor;
	}

	public void run() {
		editor.editSelected();
	}
}
