package com.obvelin.uml.database;

/**
 * Possible actions to take when the sql statement returns an error
 * */
public class ErrorActionType
    extends EnumValues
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
