package com.obvelin.uml.database;

public class ObjectRenameCommand extends TableCommand
{
    @Override
    protected Command2 createCommand()
    {
        // The undo command gets the same element and table but not value.
        IndexBuilder builder = new IndexBuilder();
        builder.setElement(element);
        builder.setTable(getTable());
        builder.setValue(value);
        return builder;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        PrimaryKeyCreateModel pkCreateModel = new PrimaryKeyCreateModel(); 
        pkCreateModel.setElement(element);
        pkCreateModel.setTable(getTable());
        return pkCreateModel;
    }
}
