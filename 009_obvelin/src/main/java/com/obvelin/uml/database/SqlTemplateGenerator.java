package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSQL;

/**
 * A SQL based velocity template generator
 * 
 * 
 */
public class SqlTemplateGenerator extends TemplateGenerator {

    private DatabaseSQL sql = null;

    public SqlTemplateGenerator(DatabaseSQL s, String name, String dir) {
        super(name, dir);
        sql = s;
    }

    public DatabaseSQL getSql() {
        return sql;
    }

    /**
     * The output goes to the directory containing the SQL file.
     */
    @Override
    protected String getOutputPath() {
        // Drops the last path segment, so for a file at a/b/c.sql the output goes to a/b in OS
        // form; sql must not be null.
        return sql.getPath().removeLastSegments(1).toOSString();
    }

    /**
     * No work is needed after generation.
     */
    @Override
    protected void postProcess() {
        return;
    }

}
