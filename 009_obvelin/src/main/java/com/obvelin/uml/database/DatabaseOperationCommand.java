/*
 * Base for commands that build an operation, check it, and perform it only when the check reports
 * severity 0. Outcomes are reported as a warning for severity 1 and as info otherwise. execute
 * keeps the performed status and the operation's undo handle. Undo prefers that handle and falls
 * back to createUndoCommand, then checks the undo operation again before performing it.
 * executeSubCommand and undoSubCommand run only after a successful perform and are empty here for
 * subclasses to extend.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

public abstract class DatabaseOperationCommand extends EditModelCommand
{
    protected ColumnStatus message;

    private Command2 savedHandle;

    /**
     * Builds a fresh operation and checks it without performing it and without touching message or
     * the saved handle.
     */
    public boolean isSuccessful()
    {
        Command2 command = createCommand();
        ColumnStatus status = command.check();
        if (status.getSeverity() == 0)
        {
            return true;
        }
        return false;
    }

    @Override
    public void execute()
    {
        Command2 command = createCommand();
        ColumnStatus status = command.check();
        if (status.getSeverity() == 0)
        {
            // message is set only on this path. A failed check clears it, and undo
            // treats null as nothing to undo.
            message = command.perform();
            savedHandle = command.getUndoHandle();
            // The sub-step runs before the status is reported, so subclasses can read message in
            // it.
            executeSubCommand();
            reportStatus(message);
        }
        else
        {
            message = null;
            savedHandle = null;
            reportStatus(status);
        }
    }

    protected void executeSubCommand()
    {
    }

    @Override
    public void undo()
    {
        if (message == null)
        {
            return;
        }
        // A perform that returned a non-zero severity leaves nothing to undo, so the method
        // returns without reporting.
        if (message.getSeverity() == 0)
        {
            Command2 undoCommand = savedHandle;
            if (undoCommand == null)
            {
                // createUndoCommand is reached only when the performed operation left no undo
                // handle.
                undoCommand = createUndoCommand();
            }
            ColumnStatus status = undoCommand.check();
            if (status.getSeverity() == 0)
            {
                reportStatus(undoCommand.perform());
                undoSubCommand();
            }
            else
            {
                reportStatus(status);
            }
        }
    }

    protected void undoSubCommand()
    {
    }

    protected void reportStatus(ColumnStatus status)
    {
        // Only severity 1 is a warning; any other value, such as a severity of 2, is reported
        // through info.
        if (status.getSeverity() == 1)
        {
            DatabasePlugin.warn(status);
        }
        else
        {
            DatabasePlugin.info(status);
        }
    }

    protected abstract Command2 createCommand();

    protected abstract Command2 createUndoCommand();

    public DatabaseOperationCommand(String label)
    {
        super(label);
    }

    public DatabaseOperationCommand()
    {
    }

}
