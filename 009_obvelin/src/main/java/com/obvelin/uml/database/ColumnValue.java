/*
 * Pairs a Torque Column with its string value and the SchemaTableReader the pair came from, and
 * can render the value as a quoted SQL literal.
 */
package com.obvelin.uml.database;

import org.apache.commons.lang.StringUtils;
import org.apache.torque.engine.database.model.Column;

/**
 * A data holder class for database column-value.
 * 
 * 
 */
public class ColumnValue {

    private Column column;

    private String value;

    final SchemaTableReader reader;

    public ColumnValue(SchemaTableReader reader, final Column column, final String value) {
        super();
        this.reader = reader;
        this.column = column;
        this.value = value;
    }

    public Column getColumn() {
        return column;
    }

    public String getValue() {
        return value;
    }

    /**
     * Wraps the value in single quotes after doubling each embedded quote, so it's becomes
     * 'it''s'. For a null value, StringUtils.replace returns null, which StringBuffer appends as
     * the text null.
     */
    public String toSqlLiteral() {
        final StringBuffer literal = new StringBuffer();
        literal.append("'");
        literal.append(StringUtils.replace(value, "'", "''"));
        literal.append("'");
        return literal.toString();
    }

}
