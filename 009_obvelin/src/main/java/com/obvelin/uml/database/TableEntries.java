package com.obvelin.uml.database;

import java.util.List;

import org.apache.torque.engine.database.model.Table;

/**
 * A data holder class for a database table and records.
 * 
 * @see SchemaTableReader
 * 
 * 
 */
public class TableEntries {

    /**
     * database table metadata
     */
    private Table table;

    /**
     * data rows of the table
     */
    private List entries;

    final SchemaTableReader reader;

    /**
     * Constructor with table metadata and rows.
     * 
     * @param reader
     *            the owning reader
     * @param table
     *            the table metadata
     * @param entries
     *            the rows from a database table
     */
    public TableEntries(SchemaTableReader reader, Table table, List entries) {
        super();
        this.reader = reader;
        this.table = table;
        // The list is stored as given, not copied, so later changes by the caller show through
        // getEntries.
        this.entries = entries;
    }

    /**
     * Get the table metadata
     * 
     * @return the table metadata
     */
    public Table getTable() {
        return table;
    }

    /**
     * Get all data entries of the table.
     * 
     * @return all rows in the database table
     */
    public List getEntries() {
        // Returns the stored list itself, so callers see and can change the same rows.
        return entries;
    }

}
