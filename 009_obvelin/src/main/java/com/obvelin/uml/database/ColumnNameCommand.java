package com.obvelin.uml.database;

/**
 * Execute pairs columnName with newColumnName as the referenced column on the foreign key.
 */
public class ColumnNameCommand extends ForeignColumnCommand2
{
    private String newColumnName;

    @Override
    protected Command2 createCommand()
    {
        ForeignColumnAddModel addModel = new ForeignColumnAddModel();
        addModel.setColumnName(columnName);
        addModel.setReferencedColumn(newColumnName);
        addModel.setForeignKey(getForeignKey());
        return addModel;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        ForeignColumnRemoveModel removeModel = new ForeignColumnRemoveModel();
        // Undo removes columnName from the same foreign key that execute added it to.
        removeModel.setColumnName(columnName);
        removeModel.setForeignKey(getForeignKey());
        return removeModel;
    }

    @Override
    protected void executeSubCommand()
    {
        super.executeSubCommand();
    }

    @Override
    protected void undoSubCommand()
    {
        super.undoSubCommand();

        // The foreign key model is refreshed after undo so it shows the removed column.
        foreignKeyModel.refresh();
    }

    public void setNewColumnName(String newColumnName)
    {
        this.newColumnName = newColumnName;
    }
}
