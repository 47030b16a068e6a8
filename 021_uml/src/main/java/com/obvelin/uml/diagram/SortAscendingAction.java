/*
 * Sets the view's sort order to 1, which SortedTreeView's comparator treats as ascending.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public final class SortAscendingAction extends Action {
	public final FlattenedTreeView view;

	public SortAscendingAction(FlattenedTreeView view) {
		this.view = view;
	}

	public void run() {
		view.setSortOrder(1);
	}
}
