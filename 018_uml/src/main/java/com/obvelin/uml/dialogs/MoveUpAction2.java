/*
 * Moves a node one place up among its parent's children by swapping it with the previous sibling,
 * then refreshes the viewer and marks the editor dirty.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.jface.action.Action;

class MoveUpAction2 extends Action {
	final TagTreeEditor editor;

	private final TagNode node;

	MoveUpAction2(TagTreeEditor treeEditor, String name, TagNode node) {
		super(name);
		this.editor = treeEditor;
		this.node = node;
	}

	@SuppressWarnings("unchecked")
	public void run() {
		List siblings = node.getParent().getChildren();
		int index = siblings.indexOf(node);
		// The first child stays put; for example, with B selected, [A, B, C] becomes [B, A, C].
		if (index != 0) {
			siblings.set(index, siblings.get(index - 1));
			siblings.set(index - 1, node);
			editor.refreshViewer();
			editor.dirty = true;
		}
	}

}
