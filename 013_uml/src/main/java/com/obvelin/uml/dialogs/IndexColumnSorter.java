/*
 * Orders index column edit models by ascending getPosition(); a pair with any other type goes to
 * BaseComparator's compare. INSTANCE is made with the no-argument constructor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;

public class IndexColumnSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;
	public static final IndexColumnSorter INSTANCE = new IndexColumnSorter();

	@Override
	public int compare(Object e1, Object e2) {
		IndexColumnEditModel p1 = null;
		IndexColumnEditModel p2 = null;
		if (!(e1 instanceof IndexColumnEditModel) || !(e2 instanceof IndexColumnEditModel)) {
			return super.compare(e1, e2);
		}
		p1 = (IndexColumnEditModel) e1;
		p2 = (IndexColumnEditModel) e2;
		// Positions 1 and 4 give -3, so the first column sorts earlier.
		return p1.getPosition() - p2.getPosition();
	}

	@Override
	public String getValue() {
		return "Index sorter";
	}
}
