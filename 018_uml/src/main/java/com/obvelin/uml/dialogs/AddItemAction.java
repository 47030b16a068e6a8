/*
 * Runs from a tag tree menu to add one child node under a given parent node and show it selected
 * in the tree. It changes the panel's shared state: the tree model, the checked state in the
 * viewer, the item map entry for the child, and the panel's changed flag.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

/*******************************************************************************
 * Class Add Sub Node Action
 ******************************************************************************/
class AddItemAction extends Action {

	final TagEditorComposite panel;

	private final ProfileNode parent;

	private final ProfileNode child;

	private final ProfileNode value;

	AddItemAction(TagEditorComposite panel, String title, ProfileNode parent,
			ProfileNode child, ProfileNode value) {
		super(title);
		this.panel = panel;
		this.parent = parent;
		this.child = child;
		this.value = value;
	}

	public void run() {
		parent.getChildNodes().add(child);
		// The refresh comes after the list change so the viewer knows about the new child before
		// its parent is expanded and the child is checked.
		panel.treeViewer.refresh();
		panel.treeViewer.setExpandedState(parent, true);
		child.setUsed(true);
		panel.treeViewer.setChecked(child, true);
		panel.itemMap.put(child, value);
		panel.changed = true;
	}

}
