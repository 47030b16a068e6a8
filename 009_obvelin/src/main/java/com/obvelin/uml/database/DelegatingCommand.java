/*
 * Adapts a DatabaseOperationCommand to the EditModelCommand type by forwarding each call to it.
 * The one exception is canExecute, which returns true without consulting the delegate. Some calls
 * are renamed on the way: the forward and backward diagrams come from createCommand and
 * createUndoCommand, and setTargetPart goes to reportStatus.
 */
package com.obvelin.uml.database;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;

public class DelegatingCommand extends EditModelCommand
{

    public DelegatingCommand(DatabaseOperationCommand DatabaseOperationCommand)
    {
        delegate = DatabaseOperationCommand;
    }

    /**
     * Returns true whatever the delegate's own canExecute would answer, so a command stack treats
     * this wrapper as runnable.
     */
    public boolean canExecute()
    {
        return true;
    }

    public boolean canUndo()
    {
        return delegate.canUndo();
    }

    /**
     * The delegate answers chain, so this wrapper does not appear in the resulting command.
     */
    public Command chain(Command command)
    {
        return delegate.chain(command);
    }

    public Command2 getForwardDiagram()
    {
        return delegate.createCommand();
    }

    public Command2 getBackwardDiagram()
    {
        return delegate.createUndoCommand();
    }

    public void dispose()
    {
        delegate.dispose();
    }

    public void execute()
    {
        delegate.execute();
    }

    public String getDebugLabel()
    {
        return delegate.getDebugLabel();
    }

    public String getLabel()
    {
        return delegate.getLabel();
    }

    @Override
    public IProgressMonitor getProgressMonitor()
    {
        return delegate.getProgressMonitor();
    }

    /**
     * Passes the status on to the delegate's reportStatus.
     */
    public void setTargetPart(ColumnStatus status)
    {
        delegate.reportStatus(status);
    }

    public void redo()
    {
        delegate.redo();
    }

    public void setDebugLabel(String s)
    {
        delegate.setDebugLabel(s);
    }

    public void setLabel(String s)
    {
        delegate.setLabel(s);
    }

    @Override
    public void setProgressMonitor(IProgressMonitor iprogressmonitor)
    {
        delegate.setProgressMonitor(iprogressmonitor);
    }

    public void undo()
    {
        delegate.undo();
    }

    /**
     * It is never null-checked, so a null delegate makes every forwarded call throw
     * NullPointerException.
     */
    private DatabaseOperationCommand delegate;
}
