/*
 * Orders foreign-key column edit models by ascending getPosition(), deferring to BaseComparator's
 * compare unless both arguments are ForeignKeyColumnEditModel. INSTANCE uses the no-argument
 * constructor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;

public class ForeignKeyColumnSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;
	public static final ForeignKeyColumnSorter INSTANCE = new ForeignKeyColumnSorter();

	@Override
	public int compare(Object e1, Object e2) {
		ForeignKeyColumnEditModel p1 = null;
		ForeignKeyColumnEditModel p2 = null;
		if (!(e1 instanceof ForeignKeyColumnEditModel) || !(e2 instanceof ForeignKeyColumnEditModel)) {
			return super.compare(e1, e2);
		}
		p1 = (ForeignKeyColumnEditModel) e1;
		p2 = (ForeignKeyColumnEditModel) e2;
		// Positions 2 and 0 give 2, so the first column sorts after the second; equal positions
		// return 0 with no base tie-break.
		return p1.getPosition() - p2.getPosition();
	}

	@Override
	public String getValue() {
		return "Foreign key sorter";
	}
}
