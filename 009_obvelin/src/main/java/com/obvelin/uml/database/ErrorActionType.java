package com.obvelin.uml.database;

import org.apache.tools.ant.types.EnumeratedAttribute;

/**
 * Possible actions to take when the sql statement returns an error
 * */
public class ErrorActionType
    extends EnumeratedAttribute
{
    @Override
    public String[] getValues() {
        // The first value continues after a failed statement; the third permits rollback.
        return new String[] {
        	StringPool.get(859),
        	StringPool.get(860),
        	StringPool.get(861)
        };
    }
}
