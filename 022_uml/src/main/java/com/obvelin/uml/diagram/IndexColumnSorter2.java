/*
 * Comparator singleton that orders index column models by their data type code and passes any
 * other pair to the base comparator.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;

public class IndexColumnSorter2 extends BaseComparator {

	private static final long serialVersionUID = 1L;

	public static final IndexColumnSorter2 INSTANCE = new IndexColumnSorter2();
	@Override
	public int compare(Object e1, Object e2) {
		Object o1 = null;
		Object o2 = null;
		
		if(e1 instanceof IndexColumnEditModel && e2 instanceof IndexColumnEditModel) {
			IndexColumnEditModel model1 = (IndexColumnEditModel) e1;
			IndexColumnEditModel model2 = (IndexColumnEditModel) e2;
			
			// Sorts by ascending data type code: types 3 and 5 give -2, so the first sorts ahead,
			// and equal types give 0.
			return model1.getDataType()-model2.getDataType();
		}
		return super.compare(e1, e2);
	}
	@Override
	public String getValue() {
		return "Index sorter";
	}

}
