/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/**
 * An ICommand that runs a GEF command.
 */
public class CommandProxy extends AbstractOperation implements ICommand {

	private final Command command;

	public CommandProxy(Command command) {
		super(command.getLabel() == null ? "" : command.getLabel()); //$NON-NLS-1$
		this.command = command;
	}

	public boolean canExecute() {
		return command.canExecute();
	}

	public boolean canUndo() {
		return command.canUndo();
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		command.execute();
		return Status.OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
		command.undo();
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
		command.redo();
		return Status.OK_STATUS;
	}

	/**
	 * This stub builds a new OK result on every call, even before the command has run; GMF's
	 * AbstractCommand returns the result stored by its last execution, which is null until then.
	 */
	public CommandResult getCommandResult() {
		return CommandResult.newOKCommandResult();
	}

	public ICommand compose(IUndoableOperation operation) {
		return new CompositeCommand(getLabel()).compose(this).compose(operation);
	}
}
