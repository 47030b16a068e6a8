package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.Iterator;

/**
 * Builds a foreign key from this table to the table named by getForeignName, with the actions on
 * delete and update (set as foreignColumns and localColumns, as ForeignKeyEditCommand2 reads them)
 * and the local cardinality set.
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
                refTable, name);
        keyBuilder.setOnDelete(foreignColumns);
        keyBuilder.setOnUpdate(localColumns);
        keyBuilder.setLocalMinCardinality(minCardinality);
        keyBuilder.setLocalMaxCardinality(maxCardinality);
        keyBuilder.setLocalMaxCardinalityInfinite(enabled);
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
        ForeignKeyRelationModel foreignModel = new ForeignKeyRelationModel(getTable(), refTable, name);

        return foreignModel;
    }
}
