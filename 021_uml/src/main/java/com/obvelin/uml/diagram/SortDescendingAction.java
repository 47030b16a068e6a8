/*
 * Sets the view's sort order to 0, which SortedTreeView's comparator treats as descending.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public final class SortDescendingAction extends Action {
	public final FlattenedTreeView view;

	public SortDescendingAction(FlattenedTreeView view) {
		this.view = view;
	}

	public void run() {
		view.setSortOrder(0);
	}
}
