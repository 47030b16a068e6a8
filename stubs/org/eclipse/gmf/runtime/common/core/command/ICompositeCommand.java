/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.command.ICompositeCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

/**
 * A command made of child operations, run in order.
 */
public interface ICompositeCommand extends ICommand {

	void add(IUndoableOperation operation);

	boolean isEmpty();
}
