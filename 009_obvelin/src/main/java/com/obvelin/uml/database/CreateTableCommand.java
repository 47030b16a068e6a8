package com.obvelin.uml.database;

/**
 * Passes every input field to a ColumnBuilder. Undo drops the object by name from the same table.
 */
public class CreateTableCommand  extends TableOperationCommand
{
    @Override
    protected Command2 createCommand()
    {
        ColumnBuilder builder = new ColumnBuilder();
        builder.setDescription(description);
        builder.setDefaultValue(defaultValue);
        builder.setUnique(unique);
        builder.setComment(comment);

        builder.setName(name);
        builder.setTable(getTable());
        builder.setType(type);
        builder.setLength(length);

        builder.setTableName(tableName);
        builder.setOwner(owner);
        builder.setSchemaName(schemaName);
        builder.setNullable(nullable);
        builder.setCollation(collation);

        builder.setEngine(engine);
        builder.setCharset(charset);
        builder.setOldName(oldName);
        builder.setAutoIncrement(autoIncrement);
        return builder;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        // Undo acts on the object named by name in getTable(), so name must still match when undo
        // runs.
        return new DropModel(getTable(), name);
    }
}
