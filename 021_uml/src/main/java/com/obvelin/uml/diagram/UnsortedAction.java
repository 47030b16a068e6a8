/*
 * Sets sort order 2, for which SortedTreeView's comparator reports every pair as equal.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public final class UnsortedAction extends Action {
	public final FlattenedTreeView view;

	public UnsortedAction(FlattenedTreeView view) {
		this.view = view;
	}

	public void run() {
		view.setSortOrder(2);
	}
}
