/*
 * Moves a tree node one place up among its siblings, then refreshes the tree and flags the panel
 * as changed.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.jface.action.Action;

/*******************************************************************************
 * Class Move Element Up One Row in the Parent Node
 ******************************************************************************/
class MoveUpAction extends Action {

	final TagEditorComposite panel;

	private final ProfileNode element;

	MoveUpAction(TagEditorComposite panel, String title, ProfileNode element) {
		super(title);
		this.panel = panel;
		this.element = element;
	}

	public void run() {
		List list = null;
		ProfileNode parentNode = element.getParent();
		// A node without a parent is a top-level tag, so its siblings are the panel's tag list.
		if (parentNode == null) {
			list = panel.getTagList();
		} else {
			list = parentNode.getChildNodes();
		}

		int i = list.indexOf(element);
		// Index 0 means the node is already first and -1 means it is not in the list; in both
		// cases nothing changes.
		if (i <= 0) {
			return;
		}

		// Swaps the node with its upper neighbour; for example [a, b, c] with c at index 2 becomes
		// [a, c, b].
		list.set(i, list.get(i - 1));
		list.set(i - 1, element);

		panel.treeViewer.refresh();
		panel.changed = true;
	}

}
