/*
 * Orders column descriptors ascending by the Short in property "m", which the table dialog fills
 * with each index column's sequence.
 */
package com.obvelin.uml.database;

import java.util.Comparator;

class ColumnOrderComparator implements Comparator {

	public int compare(Object arg0, Object arg1) {
		ColumnDescriptor desc0 = (ColumnDescriptor) arg0;
		ColumnDescriptor desc1 = (ColumnDescriptor) arg1;
		return ((Short) desc0.getProperty("m")).compareTo((Short) desc1.getProperty("m"));
	}

}
