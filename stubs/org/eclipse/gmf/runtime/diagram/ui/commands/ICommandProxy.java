/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/**
 * A GEF command that runs an ICommand.
 */
public class ICommandProxy extends Command {

	private final ICommand iCommand;

	public ICommandProxy(ICommand iCommand) {
		super(iCommand.getLabel());
		this.iCommand = iCommand;
	}

	public ICommand getICommand() {
		return iCommand;
	}

	public boolean canExecute() {
		return iCommand.canExecute();
	}

	public boolean canUndo() {
		return iCommand.canUndo();
	}

	public void execute() {
		try {
			iCommand.execute(null, null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public void undo() {
		try {
			iCommand.undo(null, null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public void redo() {
		try {
			iCommand.redo(null, null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
