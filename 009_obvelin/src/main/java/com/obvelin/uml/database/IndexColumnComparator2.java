/*
 * Compares index columns by integer position: true only when arg1's position is strictly greater,
 * so 2,5 is true and 5,2 or 3,3 is false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndexColumn;

class IndexColumnComparator2 extends AbstractComparator {

    public static final long serialVersionUID = 1L;

	@Override
	public boolean compare(Object arg0, Object arg1) {
    	int id1 = ((DatabaseIndexColumn)arg0).getPosition().intValue();
    	int id2 = ((DatabaseIndexColumn)arg1).getPosition().intValue();
    	
    	if (id2 > id1) {
    		return true;
    	}

    	return false;
    }
}
