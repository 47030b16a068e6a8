/*
 * Switches a tree view's cycle display between tree and list. Each run flips a private flag, sets
 * the status text and icon to match, then refreshes the tree's viewer so the content is redrawn.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.jface.action.Action;

public final class CycleViewToggleAction extends Action {

	public final ObfuscatedTreeView tree;
	private boolean showAsTree;

	public CycleViewToggleAction(ObfuscatedTreeView tree, String label) {
		super(label);
		this.tree = tree;
	}

	public void run() {
		// The flag starts false, so the first run selects tree display and shows the list icon.
		showAsTree = !showAsTree;
		tree.setStatusText(
				showAsTree ? "display cycle as a tree" : "Display cycle as a list");
		setImageDescriptor(showAsTree ? DiagramImages.listIcon : DiagramImages.treeIcon);
		setToolTipText(ViewMessages.flattern_action_list_label);
		ObfuscatedTreeView.getViewer(tree).refresh();
	}
}
