package com.obvelin.uml.database;

public class ViewCommand extends ColumnCommand
{
    @Override
    protected Command2 createCommand()
    {
        // The undo command gets the same column and table; sequence is used only on execute.
        ViewBuilder builder = new ViewBuilder();
        builder.setColumn(column);
        builder.setSequence(sequence);
        builder.setTable(getTable());
        return builder;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        PrimaryKeyColumnModel columnModel = new PrimaryKeyColumnModel();
        columnModel.setColumn(column);
        columnModel.setTable(getTable());
        return columnModel;
    }
}
