/*
 * Used for attribute rows: it removes the node from its parent tag's children, then refreshes the
 * viewer and marks the editor dirty.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class RemoveTagAction extends Action {

	final TagTreeEditor editor;

	private final TagNode node;

	RemoveTagAction(TagTreeEditor treeEditor, String name, TagNode node) {
		super(name);
		this.editor = treeEditor;
		this.node = node;
	}

	public void run() {
		TagNode parent = node.getParent();
		parent.getChildren().remove(node);
		editor.refreshViewer();
		editor.dirty = true;
	}

}
