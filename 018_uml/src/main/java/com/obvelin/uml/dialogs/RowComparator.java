/*
 * Orders DependencyRow objects by the table's sort column and direction, read afresh on each
 * comparison. The column is chosen by its data string: source then target, target then source, or
 * type alone. An unknown column yields 0, so the stable sort keeps rows in collection order.
 * Example sorting by source: a.A to b.B against a.A to a.C ties on source, and a.C sorts first.
 */
package com.obvelin.uml.dialogs;

import java.util.Comparator;

import org.eclipse.swt.SWT;

class RowComparator implements Comparator {
	final DependencyTableBuilder owner;

	RowComparator(DependencyTableBuilder builder) {
		this.owner = builder;
	}

	public int compare(Object o1, Object o2) {
		DependencyRow r1 = (DependencyRow) o1;
		DependencyRow r2 = (DependencyRow) o2;

		// Only UP sorts ascending; DOWN and no direction both reverse by swapping the arguments.
		if (owner.table.getSortDirection() == SWT.UP) {
			return compareRows(r1, r2);
		} else {
			return compareRows(r2, r1);
		}
	}

	public int compareRows(DependencyRow r1, DependencyRow r2) {
		String sortColumnName = (String) owner.table.getSortColumn()
				.getData();
		int res = 0;
		if (DependencyTableBuilder.COLUMN_SOURCE.equals(sortColumnName)) {
			res = r1.source.compareTo(r2.source);
			if (res != 0) {
				return res;
			}
			return 	r1.target.compareTo(r2.target);
		}
		if (DependencyTableBuilder.COLUMN_TYPE.equals(sortColumnName)) {
			res = r1.type.compareTo(r2.type);
			return res;
		}
		if (DependencyTableBuilder.COLUMN_TARGET.equals(sortColumnName)) {
			res = r1.target.compareTo(r2.target);
			if (res != 0) {
				return res;
			}
			return 	r1.source.compareTo(r2.source);
		}
		return res;
	}
}
