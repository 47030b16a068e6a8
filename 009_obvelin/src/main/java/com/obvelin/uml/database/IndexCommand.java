package com.obvelin.uml.database;

public class IndexCommand extends IndexColumnCommand
{
    @Override
    protected Command2 createCommand()
    {
        // The undo command gets the same column name and index, so both act on the same entry.
        IndexColumnBuilder builder = new IndexColumnBuilder();
        builder.setSequence(sequence);
        builder.setDirection(direction);
        builder.setColumnName(columnName);
        builder.setIndex(getIndex());
        return builder;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        ForeignKeyCreateModel createModel = new ForeignKeyCreateModel();
        createModel.setColumnName(columnName);
        createModel.setIndex(getIndex());
        return createModel;
    }

}
