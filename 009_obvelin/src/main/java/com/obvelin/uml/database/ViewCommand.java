/*
 * Builds a ColumnIndexChecker for a named column of the table with the given sequence. Its undo
 * operation is a ForeignKeyCreateModel for that column on the table's primary index.
 */
package com.obvelin.uml.database;

public class ViewCommand extends ColumnCommand
{
    @Override
    protected Command2 createCommand()
    {
        ColumnIndexChecker builder = new ColumnIndexChecker(getTable(), columnName);
        builder.setSequence(sequence);
        return builder;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        ForeignKeyCreateModel columnModel = new ForeignKeyCreateModel();
        columnModel.setColumnName(columnName);
        // The primary index is read when the undo operation is built, which happens only when the
        // perform left no undo handle.
        columnModel.setIndex(getTable().getPrimaryIndex());
        return columnModel;
    }
}
