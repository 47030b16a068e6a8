package com.obvelin.uml.database;

public class CreateIndexCommand extends TableDefinitionCommand
{
    @Override
    protected Command2 createCommand()
    {
        // The new table: a TableColumnModel without an original name, from the new values of
        // the pairs TableColumnCommand reads.
        TableColumnModel tableUpdater = new TableColumnModel(schema, name);
        tableUpdater.setDescription(description);
        tableUpdater.setJavaName(engine);
        tableUpdater.setNamingMethod(oldName);
        tableUpdater.setAbstract(enabled);
        tableUpdater.setIdMethod(defaultValue);
        tableUpdater.setAlias(type);
        tableUpdater.setBaseClass(scale);
        tableUpdater.setBasePeer(remarks);
        tableUpdater.setHeavyIndexing(primaryKey);
        tableUpdater.setSkipSql(indexed);
        return tableUpdater;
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
        // message stays null while no check has passed, so there is nothing to reveal. The table
        // model's editor must be an AbstractDatabaseObjectEditor; it takes the new table.
        if (message == null)
            return;
        ((AbstractDatabaseObjectEditor) tableModel.getLayout()).reveal(message.getElement());
    }
}
