package com.obvelin.uml.database;

public class IndexCommand extends IndexColumnCommand
{
    /**
     * The order of the added column ("ASC" or "DESC"); the builder keeps its own when not set.
     */
    protected String direction;

    public void setDirection(String direction)
    {
        this.direction = direction;
    }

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
