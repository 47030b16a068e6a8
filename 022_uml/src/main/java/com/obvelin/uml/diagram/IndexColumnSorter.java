package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;

/**
 * Comparator that orders primary key column models by position and hands every other pair to
 * BaseComparator.
 */
public class IndexColumnSorter extends BaseComparator {

	private static final long VERSION = 1L;
	public final static IndexColumnSorter INSTANCE=new IndexColumnSorter();
	@Override
	public int compare(Object a, Object b) {
		PrimaryKeyColumnEditModel e1=null, e2=null;
		if (a instanceof PrimaryKeyColumnEditModel && b instanceof PrimaryKeyColumnEditModel) {
			e1 = (PrimaryKeyColumnEditModel) a;
			e2 = (PrimaryKeyColumnEditModel) b;
			// Subtraction gives ascending order: positions 3 and 1 give 2, so the column at
			// position 1 sorts first.
			return e1.getPosition()-e2.getPosition();
		} else 
			return super.compare(a,b);
	}
	@Override
	public String getValue() {
		return "Index sorter"; //$NON-NLS-1$
	}
}
