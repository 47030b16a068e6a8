package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.Iterator;

/**
 * Builds a foreign key from this table to the table named by getForeignName, with the delete and
 * update rules, cascade, enabled flag and context set.
 */
public class ForeignKeyEditCommand extends ForeignKeyCommand
{
    @Override
    protected Command2 createCommand()
    {
        // The referenced table is looked up by name among the tables of this table's schema.
        DatabaseTable refTable = DatabaseTable.getDatabaseTable(
                getTable().getSchema().getTables(), getForeignName());

        ForeignKeyBuilder keyBuilder = new ForeignKeyBuilder(getTable(),
                refTable, foreignKeyName);
        keyBuilder.setDeleteRule(deleteRule);
        keyBuilder.setUpdateRule(updateRule);
        keyBuilder.setCascade(cascade);
        keyBuilder.setEnabled(enabled);
        keyBuilder.setContext(context);
        return keyBuilder;
    }

    private DatabaseForeign findForeignKey(DatabaseTable refTable, String columnName)
    {
        for (Iterator i = refTable.getForeignKeys().iterator(); i.hasNext();)
        {
            DatabaseForeign foreignKey = (DatabaseForeign) i.next();
            if (foreignKey.getName().equals(columnName))
                return foreignKey;
        }
        throw new IllegalStateException();
    }

    @Override
    protected Command2 createUndoCommand()
    {
        DatabaseTable refTable = DatabaseTable.getDatabaseTable(
                getTable().getSchema().getTables(), getForeignName());
        
        // Undo uses the same local table, referenced table and key name as execute.
        ForeignKeyRelationModel foreignModel = new ForeignKeyRelationModel(getTable(), refTable, foreignKeyName);

        return foreignModel;
    }
}
