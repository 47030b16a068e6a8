/*
 * Sorted tree content for the view. Its comparator reads the view's sortOrder on every comparison,
 * so a change of order takes effect at the next sort without creating a new provider.
 */
package com.obvelin.uml.diagram;

import java.util.Comparator;

public final class SortedCycleProvider extends SortedTreeBase {

	public final ObfuscatedTreeView tree;

	public SortedCycleProvider(ObfuscatedTreeView tree) {
		this.tree = tree;
	}

	// Compares strings in the view's sort order: 1 ascending, 0 descending.
	public Comparator getComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				String s1 = (String) o1;
				String s2 = (String) o2;
				int result = s1.compareTo(s2);
				if (SortedCycleProvider.this.tree.sortOrder == 1) {
					return result;
				} else if (SortedCycleProvider.this.tree.sortOrder == 0) {
					return -result;
				}
				// Any sort order other than 0 or 1 makes all items compare as equal.
				return 0;
			}
		};
	}
}
