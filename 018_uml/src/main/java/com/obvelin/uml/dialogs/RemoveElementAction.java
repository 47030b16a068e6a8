/*
 * Removes a node from its parent's child list, or from the top-level tag list when it has no
 * parent. It takes the node out of the viewer and flags the panel as changed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

/*******************************************************************************
 * Class Remove Current Element Action
 ******************************************************************************/
class RemoveElementAction extends Action {

	final TagEditorComposite panel;

	private final ProfileNode element;

	RemoveElementAction(TagEditorComposite panel, String title,
			ProfileNode element) {
		super(title);
		this.panel = panel;
		this.element = element;
	}

	public void run() {
		ProfileNode parentNode = element.getParent();
		if (parentNode == null) {
			panel.getTagList().remove(element);
		} else {
			parentNode.getChildNodes().remove(element);
		}
		// Removes only this element from the viewer instead of refreshing the whole tree.
		panel.treeViewer.remove(element);
		panel.changed = true;
	}

}
