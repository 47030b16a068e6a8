package com.obvelin.uml.database;

public class ConnectionLayoutBuilder extends TableNamedCommand
{

    @Override
    protected Command2 createCommand()
    {
        // The forward command runs from source to target using the forward layout data.
        ConnectionLayoutCommand command = new ConnectionLayoutCommand(getTable(), source);
        command.setTarget(target);
        command.setLayoutData(forwardLayoutData);
        return command;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        // Undo mirrors the forward command, with the ends swapped and the backward layout data
        // applied.
        ConnectionLayoutCommand command = new ConnectionLayoutCommand(getTable(), target);
        command.setTarget(source);
        command.setLayoutData(backwardLayoutData);
        return command;
    }

}
