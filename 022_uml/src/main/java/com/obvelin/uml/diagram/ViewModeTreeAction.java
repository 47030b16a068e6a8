/*
 * Action that puts the given tree view into view mode 1 each time it runs.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public final class ViewModeTreeAction extends Action {

	public final ObfuscatedTreeView tree;

	public ViewModeTreeAction(ObfuscatedTreeView tree) {
		this.tree = tree;
	}

	public void run() {
		tree.setViewMode(1);
	}
}
