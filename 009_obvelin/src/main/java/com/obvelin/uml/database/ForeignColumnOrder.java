/*
 * Orders foreign-key columns by position for AbstractComparator, casting both arguments to
 * DatabaseForeignColumn.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeignColumn;

class ForeignColumnOrder extends AbstractComparator {
	public static final long serialVersionUID = 1L;

	@Override
	public boolean isGreater(Object o1, Object o2) {
		int ord1 = ((DatabaseForeignColumn) o1).getPosition().intValue();
		// True only when the second position is strictly larger, e.g. 2 and 5 give true, while 5
		// and 2 or 4 and 4 give false.
		if (((DatabaseForeignColumn) o2).getPosition().intValue() > ord1) {
			return true;
		}

		return false;
	}
}
