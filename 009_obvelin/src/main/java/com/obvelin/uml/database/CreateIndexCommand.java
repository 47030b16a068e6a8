package com.obvelin.uml.database;

public class CreateIndexCommand extends TableDefinitionCommand
{
    @Override
    protected Command2 createCommand()
    {
        TextValueUpdater indexUpdater = new TextValueUpdater(table, columnName);
        indexUpdater.setDefaultValue(defaultValue);
        indexUpdater.setDescription(description);
        indexUpdater.setLength(length);
        indexUpdater.setType(type);
        indexUpdater.setOwner(owner);
        indexUpdater.setTableName(tableName);
        indexUpdater.setComment(comment);
        indexUpdater.setSchemaName(schemaName);
        indexUpdater.setAutoIncrement(autoIncrement);
        indexUpdater.setNewName(newName);
        return indexUpdater;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        // Reached only when perform returned no undo handle; undo then throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void execute()
    {
        super.execute();
        // message stays null while no check has passed, so there is nothing to reveal. The editor
        // must be an AbstractDatabaseObjectEditor.
        if (message == null)
            return;
        ((AbstractDatabaseObjectEditor) tableModel.getEditor()).reveal(message.getResult());
    }
}
