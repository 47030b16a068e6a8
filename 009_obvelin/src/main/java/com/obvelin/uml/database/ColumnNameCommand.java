/*
 * Adds a column to a foreign key, with newColumnName stored as the referenced column in the
 * definition's properties, and removes it again on undo, after which the table model is refreshed.
 * newColumnName must be set before execute, because createCommand reads it.
 */
package com.obvelin.uml.database;

import java.util.Properties;

public class ColumnNameCommand extends ForeignColumnCommand2
{
    private String newColumnName;

    @Override
    protected Command2 createCommand()
    {
        ForeignColumnDefinition addModel = new ForeignColumnDefinition(getForeignKey(), columnName);
        Properties properties = new Properties();
        // Properties.setProperty throws NullPointerException for a null value, so execute fails
        // here if setNewColumnName was never called.
        properties.setProperty(ForeignColumnDefinition.REFERENCED_COLUMN, newColumnName);
        addModel.setColumnProperties(properties);
        return addModel;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        ForeignColumnRemoveModel removeModel = new ForeignColumnRemoveModel();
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

        // The refresh comes after the inherited undo step, so the table view shows the state after
        // the removal.
        tableModel.refresh();
    }

    public void setNewColumnName(String newColumnName)
    {
        this.newColumnName = newColumnName;
    }
}
