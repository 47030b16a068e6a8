package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndexColumn;

class IndexColumnOrder extends AbstractComparator {
	public static final long serialVersionUID = 1L;

	@Override
	public boolean isGreater(Object o1, Object o2) {
		// True only when o2's position is strictly greater; equal positions give false.
		int ord1 = ((DatabaseIndexColumn) o1).getPosition().intValue();
		if (((DatabaseIndexColumn) o2).getPosition().intValue() > ord1) {
			return true;
		}

		return false;
	}
}
