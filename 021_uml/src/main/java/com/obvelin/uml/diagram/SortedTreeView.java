/*
 * Supplies a comparator over String elements that reads the view's sortOrder on each comparison,
 * so a new order applies at the next sort without a new comparator. For example "a" against "b" is
 * negative under order 1, positive under 0, and 0 otherwise.
 */
package com.obvelin.uml.diagram;

import java.util.Comparator;

public final class SortedTreeView extends SortedTreeViewBase {
	public final FlattenedTreeView view;

	public SortedTreeView(FlattenedTreeView view) {
		this.view = view;
	}

	public Comparator getComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				// Elements that are not Strings fail this cast with a ClassCastException.
				int i = ((String) o1).compareTo((String) o2);
				// sort order 1 is ascending, 0 is descending, any other keeps the order
				if (SortedTreeView.getView(SortedTreeView.this).sortOrder == 1) return i;
				if (SortedTreeView.getView(SortedTreeView.this).sortOrder == 0) return -i;
				return 0;
			}
		};
	}

	public static FlattenedTreeView getView(SortedTreeView stv) {
		return stv.view;
	}
}
