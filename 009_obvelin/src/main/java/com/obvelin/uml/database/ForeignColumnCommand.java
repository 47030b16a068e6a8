/*
 * Removes a named column from a foreign key. On undo, it defines the column again with the name
 * and referenced column it had when removed. The removed column is taken from the performed status
 * in executeSubCommand, and the table model is refreshed after both execute and undo.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeignColumn;

import java.util.Properties;

public class ForeignColumnCommand extends ForeignColumnCommand2
{
    /**
     * Set only by a successful execute; createUndoCommand reads it, which happens only when the
     * perform left no undo handle.
     */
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
        ForeignColumnDefinition foreignColumnModel = new ForeignColumnDefinition(getForeignKey(), foreignColumn.getName());
        Properties properties = new Properties();
        properties.setProperty(ForeignColumnDefinition.REFERENCED_COLUMN, foreignColumn.getReferencedColumn());
        foreignColumnModel.setColumnProperties(properties);
        return foreignColumnModel;
    }

    @Override
    protected void undoSubCommand() 
    {
        super.undoSubCommand();

        tableModel.refresh();
    }

    @Override
    protected void executeSubCommand() 
    {
        super.executeSubCommand();
        // message was just set by the inherited execute; its element must be a
        // DatabaseForeignColumn, or the cast throws.
        foreignColumn = (DatabaseForeignColumn) message.getElement();

        tableModel.refresh();
    }
}
