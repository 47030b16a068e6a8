/*
 * Ant enumerated attribute limiting a delimiter type to two values. SqlScriptRunner compares the
 * chosen value with DELIMITER_ROW and DELIMITER_LINE when it splits scripts.
 */
package com.obvelin.uml.database;

import org.apache.tools.ant.types.EnumeratedAttribute;

public class DelimiterType
    extends EnumeratedAttribute
{
    public static final String DELIMITER_ROW  = StringPool.get(857);
    public static final String DELIMITER_LINE = StringPool.get(858);

    @Override
    public String[] getValues() {
        return new String[] {
            DELIMITER_ROW,
            DELIMITER_LINE
        };
    }
}
