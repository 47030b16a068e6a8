/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A command that can never be executed.
 */
public final class UnexecutableCommand extends AbstractOperation implements ICommand {

	public static final UnexecutableCommand INSTANCE = new UnexecutableCommand();

	private UnexecutableCommand() {
		super(""); //$NON-NLS-1$
	}

	public boolean canExecute() {
		return false;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		return Status.CANCEL_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
		return Status.CANCEL_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
		return Status.CANCEL_STATUS;
	}

	public CommandResult getCommandResult() {
		return CommandResult.newCancelledCommandResult();
	}

	public ICommand compose(IUndoableOperation operation) {
		return this;
	}
}
