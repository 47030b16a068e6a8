/*
 * Adds a top-level node to the panel's tag list and shows it in the tree, marked used and checked.
 * Its value is stored in the panel's item map and the panel is flagged as changed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

/*******************************************************************************
 * Class Add Top Level Node Action
 ******************************************************************************/
class AddNodeAction extends Action {

	final TagEditorComposite panel;

	private final ProfileItem node;

	private final ProfileItem value;

	AddNodeAction(TagEditorComposite panel, String title, ProfileItem node,
			ProfileItem value) {
		super(title);
		this.panel = panel;
		this.node = node;
		this.value = value;
	}

	public void run() {
		panel.getTagList().add(node);
		panel.treeViewer.refresh();
		node.setUsed(true);
		panel.treeViewer.setChecked(node, true);
		// Top-level nodes are children of the panel input, so the input is expanded to make the
		// new node visible.
		panel.treeViewer.setExpandedState(panel.input, true);
		panel.itemMap.put(node, value);
		panel.changed = true;
	}
}
