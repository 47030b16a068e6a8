/*
 * Builds the forward and undo IdMethodParameterModel commands for the same table from the
 * inherited name fields.
 */
package com.obvelin.uml.database;

public class ConnectionLayoutBuilder extends TableNamedCommand
{

    @Override
    protected Command2 createCommand()
    {
        IdMethodParameterModel command = new IdMethodParameterModel(getTable(), name);
        command.setName(oldName);
        command.setClassName(newName);
        return command;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        // The undo command is keyed by oldName and carries name and schemaName where the forward
        // command carries oldName and newName.
        IdMethodParameterModel command = new IdMethodParameterModel(getTable(), oldName);
        command.setName(name);
        command.setClassName(schemaName);
        return command;
    }

}
