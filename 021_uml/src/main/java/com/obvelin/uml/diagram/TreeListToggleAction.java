/*
 * Each run flips between tree and list mode, updates the status text and the icon to match, then
 * refreshes the view's viewer. treeMode starts false, so the first run switches to tree mode.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public final class TreeListToggleAction extends Action {
	private boolean treeMode;
	public final FlattenedTreeView view;

	public TreeListToggleAction(FlattenedTreeView view, String string) {
		super(string);
		this.view = view;
	}

	public void run() {
		treeMode = !treeMode;
		view.setStatusText(treeMode ? "display cycle as a tree" : "Display cycle as a list");
		setImageDescriptor(treeMode ? ImageRegistry.TREE_IMAGE : ImageRegistry.LIST_IMAGE);
		setToolTipText(DependencyMessages.flattern_action_list_label);
		FlattenedTreeView.getViewer(view).refresh();
	}
}
