/*
 * Used for tag rows: it removes the node, together with the attribute children it holds, from its
 * parent's list, then refreshes the viewer and marks the editor dirty.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class RemoveItemAction extends Action {

	final TagTreeEditor editor;

	private final TagNode node;

	RemoveItemAction(TagTreeEditor treeEditor, String name, TagNode item) {
		super(name);
		this.editor = treeEditor;
		this.node = item;
	}

	public void run() {
		TagNode parent = node.getParent();
		parent.getChildren().remove(node);
		editor.refreshViewer();
		editor.dirty = true;
	}

}
