/*
 * Action that puts the given tree view into view mode 2 each time it runs.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public final class ViewModeListAction extends Action {

	public final ObfuscatedTreeView tree;

	public ViewModeListAction(ObfuscatedTreeView tree) {
		this.tree = tree;
	}

	public void run() {
		tree.setViewMode(2);
	}
}
