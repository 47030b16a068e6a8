/*
 * Swaps a node with its next sibling in its parent's child list, then refreshes the editor and
 * marks it modified.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.TagNode;
import java.util.List;

import org.eclipse.jface.action.Action;

public final class MoveDownAction extends Action {
	private final TagNode node;
	public final JavadocTagsEditor owner;
	public MoveDownAction(JavadocTagsEditor owner2, String string, final TagNode node) {
		super(string);
		this.owner = owner2;
		this.node = node;
	}
	public void run() {
		//move down
		List list = node.getParent().getChildren();
		int index = list.indexOf(node);
		// When the node is already last, nothing moves and modified is not set.
		if (index == list.size() - 1) {
			return;
		}
		list.set(index, list.get(index + 1));
		list.set(index + 1, node);
		JavadocTagsEditor.refreshView(owner);
		JavadocTagsEditor.setModified(owner,true);
	}
}
