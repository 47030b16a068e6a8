/*
 * Orders primary index columns by position: isGreater is true only when the second column's
 * position is strictly larger, so positions 1 and 3 give true, and 3 and 3 give false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;

public class PrimaryIndexColumnComparator extends AbstractComparator {

	public static final long serialVersionUID = 1L;

	@Override
	public boolean isGreater(Object obj1, Object obj2) {
		int col1 = ((DatabasePrimaryIndexColumn)obj1).getPosition().intValue();
		if (((DatabasePrimaryIndexColumn)obj2).getPosition().intValue() > col1) {
			return true;
		}
		return false;
	}

}
