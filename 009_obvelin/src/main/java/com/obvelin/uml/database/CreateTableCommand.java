package com.obvelin.uml.database;

/**
 * Passes every input field to a ColumnBuilder, which adds the column. Undo drops the object by name
 * from the same table.
 */
public class CreateTableCommand  extends TableOperationCommand
{
    @Override
    protected Command2 createCommand()
    {
        // The fields carry the column's settings as ColumnAttributesCommand reads them.
        ColumnBuilder builder = new ColumnBuilder(getTable(), name);
        builder.setDefaultValue(description);
        builder.setDescription(defaultValue);
        builder.setNotNull(unique);
        builder.setDomainName(comment);

        builder.setJavaName(length);
        builder.setSize(tableName);
        builder.setScale(owner);
        builder.setType(schemaName);

        builder.setJavaType(collation);
        builder.setInheritance(engine);
        builder.setValidator(charset);
        builder.setNamingMethod(oldName);
        builder.setAutoIncrement(nullable);
        builder.setProtected(autoIncrement);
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
