/*
 * Stand-in for org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand of the GMF runtime,
 * which no registry serves: only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.CompositeEMFOperation;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.ICompositeCommand;

/**
 * Runs its children in one write transaction of its editing domain; its result holds the children's return values.
 */
public class CompositeTransactionalCommand extends CompositeEMFOperation implements ICompositeCommand {

	private CommandResult commandResult;

	public CompositeTransactionalCommand(TransactionalEditingDomain domain, String label) {
		super(domain, label == null ? "" : label); //$NON-NLS-1$
	}

	public CompositeTransactionalCommand(TransactionalEditingDomain domain, String label, List children) {
		super(domain, label == null ? "" : label, children); //$NON-NLS-1$
	}

	public ICommand compose(IUndoableOperation operation) {
		if (operation != null) {
			add(operation);
		}
		return this;
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	protected void didCommit(org.eclipse.emf.transaction.Transaction transaction) {
		super.didCommit(transaction);
		List results = new ArrayList();
		for (Iterator it = iterator(); it.hasNext();) {
			Object child = it.next();
			if (child instanceof ICommand && ((ICommand) child).getCommandResult() != null) {
				Object value = ((ICommand) child).getCommandResult().getReturnValue();
				if (value != null) {
					results.add(value);
				}
			}
		}
		commandResult = CommandResult.newOKCommandResult(results);
	}

	public CommandResult getCommandResult() {
		return commandResult;
	}
}
