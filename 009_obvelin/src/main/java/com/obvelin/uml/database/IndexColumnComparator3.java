/*
 * Orders DatabaseIndexColumn objects by position for AbstractComparator. isAfter reports whether
 * the second argument has a greater position than the first.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndexColumn;

/**
 * A Index column Comparator
 * 
 * 
 */
class IndexColumnComparator3 extends AbstractComparator {
    public static final long serialVersionUID = 1L;

    final ColumnComparatorProvider owner;

    IndexColumnComparator3(ColumnComparatorProvider prov) {
        owner = prov;
    }

    @Override
    public boolean isAfter(Object elements, Object object) {
        int t1 = ((DatabaseIndexColumn) elements).getPosition();
        int t2 = ((DatabaseIndexColumn) object).getPosition();
        // For positions 3 and 1 this returns false; for equal positions it also returns false.
        return t2 > t1;
    }

}
