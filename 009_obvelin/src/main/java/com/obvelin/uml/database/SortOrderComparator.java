package com.obvelin.uml.database;

import java.util.Comparator;

/**
 * Orders column descriptors by their sort order; descriptors without one come last.
 */
class SortOrderComparator implements Comparator {

	/**
	 * Null positions sort after any value; two nulls compare equal; a non-Short under "m" throws
	 * ClassCastException.
	 */
	public int compare(Object o1, Object o2) {
		ColumnDescriptor descriptor1 = (ColumnDescriptor) o1;
		ColumnDescriptor descriptor2 = (ColumnDescriptor) o2;
		Short order1 = (Short) descriptor1.getProperty("m");
		Short order2 = (Short) descriptor2.getProperty("m");
		if (null == order1 && null == order2) {
			return 0;
		}
		if (null == order1) {
			return 1;
		}
		if (null == order2) {
			return -1;
		}
		return order1.compareTo(order2);
	}

}// SortOrderComparator
