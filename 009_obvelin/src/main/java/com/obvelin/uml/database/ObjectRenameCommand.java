package com.obvelin.uml.database;

public class ObjectRenameCommand extends TableCommand
{
    @Override
    protected Command2 createCommand()
    {
        // The undo command removes the index of the same name from the same table.
        IndexBuilder builder = new IndexBuilder(getTable(), name);
        builder.setUnique(unique);
        return builder;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        PrimaryKeyCreateModel pkCreateModel = new PrimaryKeyCreateModel(); 
        pkCreateModel.setName(name);
        pkCreateModel.setTable(getTable());
        return pkCreateModel;
    }
}
