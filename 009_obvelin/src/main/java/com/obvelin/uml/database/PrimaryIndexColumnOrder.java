package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;

class PrimaryIndexColumnOrder extends AbstractComparator {
	public static final long serialVersionUID = 1L;

	@Override
	public boolean isGreater(Object o1, Object o2) {
		// True only when o2's position exceeds o1's: 1 and 3 give true, 3 and 1 or 2 and 2 false.
		int ord1 = ((DatabasePrimaryIndexColumn) o1).getPosition().intValue();
		if (((DatabasePrimaryIndexColumn) o2).getPosition().intValue() > ord1) {
			return true;
		}

		return false;
	}
}
