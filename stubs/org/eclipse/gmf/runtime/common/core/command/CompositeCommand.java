/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.command.CompositeCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.command;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Runs its children in order, undoes them in reverse order; its result holds the children's return values.
 */
public class CompositeCommand extends AbstractOperation implements ICompositeCommand {

	private final List children = new ArrayList();

	private CommandResult commandResult;

	public CompositeCommand(String label) {
		super(label);
	}

	public void add(IUndoableOperation operation) {
		children.add(operation);
	}

	public ICommand compose(IUndoableOperation operation) {
		if (operation != null) {
			add(operation);
		}
		return this;
	}

	public boolean isEmpty() {
		return children.isEmpty();
	}

	public boolean canExecute() {
		for (int i = 0; i < children.size(); i++) {
			if (!((IUndoableOperation) children.get(i)).canExecute()) {
				return false;
			}
		}
		return true;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		List results = new ArrayList();
		for (int i = 0; i < children.size(); i++) {
			IUndoableOperation child = (IUndoableOperation) children.get(i);
			IStatus status = child.execute(monitor, info);
			// An error or cancel status (CANCEL ranks above ERROR) stops the loop and is returned,
			// but in this stub the children that already ran stay executed, unlike GMF's
			// CompositeCommand, which undoes them before it returns.
			if (!status.isOK() && status.getSeverity() >= IStatus.ERROR) {
				commandResult = new CommandResult(status, results);
				return status;
			}
			if (child instanceof ICommand && ((ICommand) child).getCommandResult() != null) {
				Object value = ((ICommand) child).getCommandResult().getReturnValue();
				if (value != null) {
					results.add(value);
				}
			}
		}
		commandResult = CommandResult.newOKCommandResult(results);
		return Status.OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		for (ListIterator it = children.listIterator(children.size()); it.hasPrevious();) {
			((IUndoableOperation) it.previous()).undo(monitor, info);
		}
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		for (int i = 0; i < children.size(); i++) {
			((IUndoableOperation) children.get(i)).redo(monitor, info);
		}
		return Status.OK_STATUS;
	}

	public CommandResult getCommandResult() {
		return commandResult;
	}
}
