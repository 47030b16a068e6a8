/*
 * Orders index columns by position. isLessThan is true only when the first column's position is
 * strictly smaller, so equal positions count as not less.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndexColumn;

public class IndexColumnComparator extends AbstractComparator {
	public static final long serialVersionUID = 1L;

	@Override
	public boolean isLessThan(Object o1, Object o2) {
		DatabaseIndexColumn col1 = (DatabaseIndexColumn) o1;
		DatabaseIndexColumn col2 = (DatabaseIndexColumn) o2;
		// Both positions must be non-null, because intValue is called on each.
		int position1 = col1.getPosition().intValue();
		int position2 = col2.getPosition().intValue();
		return position2 > position1;

	}
}
