/*
 * Action that switches a cycle between tree and list display, updating the owner's status message
 * and the action's icon and tooltip, then refreshing the owner's viewer.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.jface.action.Action;

public class ToggleCycleViewAction extends Action {

	/**
	 * @param string
	 */
	public ToggleCycleViewAction(final CycleView owner, String string) {
		super(string);
		this.owner = owner;
	}

	public void run() {
		treeMode = !treeMode;
		owner.setStatusMessage(treeMode ? "display cycle as a tree": "Display cycle as a list");
		setImageDescriptor(treeMode ? EditorImages.TREE_VIEW_ICON : EditorImages.LIST_VIEW_ICON);
		setToolTipText(MessageKeys.flattern_action_list_label);
		CycleView.getViewer(owner).refresh();
	}

	/**
	 * Starts false, so the first run switches to tree mode.
	 */
	private boolean treeMode;

	public final CycleView owner;
}
