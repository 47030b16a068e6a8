/*
 * Orders foreign columns by position: lessThan is true only when the first position is strictly
 * smaller, e.g. 2 before 5, so equal positions give false both ways.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeignColumn;

public class ForeignColumnComparator extends AbstractComparator {

	public static final long serialVersionUID = 1L;

	/**
	 * Orders foreign columns by their position.
	 * @see AbstractComparator#lessThan(Object, Object)
	 */
	@Override
	public boolean lessThan(Object column1, Object column2) {
		int order1 = ((DatabaseForeignColumn) column1).getPosition().intValue();
		int order2 = ((DatabaseForeignColumn) column2).getPosition().intValue();
		return order2 > order1;
	}

}// ForeignColumnComparator
