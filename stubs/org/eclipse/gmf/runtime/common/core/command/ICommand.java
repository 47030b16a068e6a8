/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.command.ICommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

/**
 * An undoable operation that gives a result and composes with others.
 */
public interface ICommand extends IUndoableOperation {

	CommandResult getCommandResult();

	ICommand compose(IUndoableOperation operation);
}
