/*
 * Orders DatabaseForeignColumn objects by position for AbstractComparator. isAfter reports whether
 * the second argument has a greater position than the first.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeignColumn;

/**
 * A Foreign column comparator
 * 
 * 
 */
class ForeignColumnComparator3 extends AbstractComparator {
    public static final long serialVersionUID = 1L;

    final ColumnComparatorProvider owner;

    ForeignColumnComparator3(ColumnComparatorProvider prov) {
        owner = prov;
    }

    @Override
    public boolean isAfter(Object elements, Object object) {
        int t1 = ((DatabaseForeignColumn) elements).getPosition();
        int t2 = ((DatabaseForeignColumn) object).getPosition();
        // For positions 2 and 5 this returns true; for equal positions it returns false.
        return t2 > t1;
    }

}
