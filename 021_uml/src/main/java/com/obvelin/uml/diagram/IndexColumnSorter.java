/*
 * Comparator that orders index column models by their index and hands every other pair to the base
 * comparator, with a shared INSTANCE.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;

public class IndexColumnSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;

	public static final IndexColumnSorter INSTANCE = new IndexColumnSorter();

	@Override
	public int compare(Object left, Object right) {
		Object leftValue = null;
		Object rightValue = null;
		if (left instanceof IndexColumnEditModel
				&& right instanceof IndexColumnEditModel) {
			IndexColumnEditModel lit = (IndexColumnEditModel) left;
			IndexColumnEditModel rit = (IndexColumnEditModel) right;
			// Ascending by index: indexes 2 and 5 give -3, so 2 sorts first.
			return lit.getIndex() - rit.getIndex();
		} 
		return super.compare(left, right);
	}

	@Override
	public String getValue() {
		return "Index sorter";
	}

}
