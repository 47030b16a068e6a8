package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeignColumn;

public class ForeignColumnCommand extends ForeignColumnCommand2
{
    private DatabaseForeignColumn foreignColumn;

    public ForeignColumnCommand()
    {
        setLabel(Messages2.getString(505));
    }

    @Override
    protected Command2 createCommand()
    {
        ForeignColumnRemoveModel removeModel = new ForeignColumnRemoveModel();

        removeModel.setColumnName(columnName);
        removeModel.setForeignKey(getForeignKey());
        return removeModel;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        ForeignColumnAddModel foreignColumnModel = new ForeignColumnAddModel();
        // Relies on executeSubCommand having stored foreignColumn during execute.
        foreignColumnModel.setReferencedColumn(foreignColumn.getReferencedColumn().getName());
        foreignColumnModel.setColumnName(foreignColumn.getName());
        foreignColumnModel.setForeignKey(getForeignKey());
        return foreignColumnModel;
    }

    @Override
    protected void undoSubCommand() 
    {
        super.undoSubCommand();

        foreignKeyModel.refresh();
    }

    @Override
    protected void executeSubCommand() 
    {
        super.executeSubCommand();
        // Keeps the removed column from the result so undo can re-add it with the same name and
        // referenced column. This runs only after a successful perform.
        foreignColumn = (DatabaseForeignColumn) message.getResult();

        foreignKeyModel.refresh();
    }
}
