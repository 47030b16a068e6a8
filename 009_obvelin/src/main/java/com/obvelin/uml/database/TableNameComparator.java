/*
 * Orders tables by name with String.compareTo, so the order is case-sensitive; both arguments must
 * be DatabaseTable.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;

import java.util.Comparator;

class TableNameComparator implements Comparator {
	TableNameComparator() {
		super();
	}

	public int compare(Object arg0, Object arg1) {
		DatabaseTable table1 = (DatabaseTable) arg0;
		DatabaseTable table2 = (DatabaseTable) arg1;
		return table1.getName().compareTo(table2.getName());
	}
}
