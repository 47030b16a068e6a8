/*
 * Cycle sorter whose comparator orders String elements in natural order, reversed when the owner's
 * sortDirection is 0.
 */
package com.obvelin.uml.contextmenu;

import java.util.Comparator;

public class SortOrderSorter extends CycleSorter {

	public Comparator getComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {

				// Elements must be Strings; anything else throws ClassCastException.
				int result = ((String) o1).compareTo((String) o2);
				if (owner.sortDirection == 1) {
					return result;
				}

				if (owner.sortDirection == 0) {
					return -result;
				}

				// Unknown sort direction: leave the order unchanged.
				return 0;
			}
		};
	}

	public SortOrderSorter(final CycleView owner) {
		super();
		this.owner = owner;
	}

	public final CycleView owner;

}
