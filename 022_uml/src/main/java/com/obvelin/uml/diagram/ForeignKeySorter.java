/*
 * Comparator that orders foreign key column edit models by ascending position and hands any other
 * pair to BaseComparator; INSTANCE is a shared instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;

public class ForeignKeySorter extends BaseComparator {

	private static final long serialVersion = 1L;

	public static final ForeignKeySorter INSTANCE = new ForeignKeySorter();

	@Override
	public int compare(Object e1, Object e2) {
		ForeignKeyColumnEditModel m1 = null;
		ForeignKeyColumnEditModel m2 = null;
		if (e1 instanceof ForeignKeyColumnEditModel
				&& e2 instanceof ForeignKeyColumnEditModel) {
			m1 = (ForeignKeyColumnEditModel) e1;
			m2 = (ForeignKeyColumnEditModel) e2;
			// The position difference sets the order: positions 2 and 5 give -3, so the first
			// column sorts earlier.
			return m1.getPosition() - m2.getPosition();
		}
		return super.compare(e1, e2);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.diagram.BaseComparator#getValue()
	 */
	@Override
	public String getValue() {
		return "Foreign key sorter";
	}
}
