/*
 * Orders DatabasePrimaryIndexColumn objects by their numeric position, and keeps a reference to
 * the PrimaryIndexColumnSorter that creates it.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;

class PrimaryIndexColumnComparator4 extends AbstractComparator {

	public static final long VERSION = 1L;

	final PrimaryIndexColumnSorter owner;

	PrimaryIndexColumnComparator4(PrimaryIndexColumnSorter owner) {
		this.owner = owner;
	}

	@Override
	public boolean isGreater(Object a, Object b) {
		int aVal = ((DatabasePrimaryIndexColumn) a).getPosition()
				.intValue();
		if (((DatabasePrimaryIndexColumn) b).getPosition()
				.intValue() > aVal)
			return true;
		return false;
	}
}
