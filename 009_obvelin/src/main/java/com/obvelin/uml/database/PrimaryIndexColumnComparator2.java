/*
 * Orders primary-index columns by position: compare returns true only when the second column's
 * position is strictly greater, so 2 vs 5 gives true, while 5 vs 2 or 3 vs 3 give false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;

public class PrimaryIndexColumnComparator2
extends AbstractComparator {
    public static final long serialVersionUID = 1L;

    @Override
    public boolean compare(Object object, Object other) {
        int position = ((DatabasePrimaryIndexColumn) object).getPosition().intValue();
        int otherPosition = ((DatabasePrimaryIndexColumn) other).getPosition().intValue();
        if (otherPosition > position) {
            return true;
        }
        return false;
    }
}
