/*
 * Moves a node one place down among its parent's children by swapping it with the next sibling,
 * then refreshes the viewer and marks the editor dirty.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.jface.action.Action;

class MoveDownAction2 extends Action {

	final TagTreeEditor editor;

	private final TagNode node;

	MoveDownAction2(TagTreeEditor treeEditor, String name, TagNode node) {
		super(name);
		this.editor = treeEditor;
		this.node = node;
	}

	@SuppressWarnings("unchecked")
	public void run() {
		List siblings = node.getParent().getChildren();
		int index = siblings.indexOf(node);
		// The last child stays put; for example, with B selected, [A, B, C] becomes [A, C, B].
		if (index != siblings.size() - 1) {
			siblings.set(index, siblings.get(index + 1));
			siblings.set(index + 1, node);
			editor.refreshViewer();
			editor.dirty = true;
		}
	}

}
