/*
 * Action that puts the given tree view into view mode 0 each time it runs.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public final class ViewModeNoneAction extends Action {

	public final ObfuscatedTreeView tree;

	public ViewModeNoneAction(ObfuscatedTreeView tree) {
		this.tree = tree;
	}

	public void run() {
		tree.setViewMode(0);
	}
}
