/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.commands.DeferredLayoutCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.commands;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Lays out views created by an earlier command once their edit parts exist. The stand-in has no layout
 * engine: the views keep the places they were created at.
 */
public class DeferredLayoutCommand extends AbstractTransactionalCommand {

	public DeferredLayoutCommand(TransactionalEditingDomain editingDomain, List viewAdapters,
			IGraphicalEditPart containerEP) {
		super(editingDomain, null, null);
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		return CommandResult.newOKCommandResult();
	}
}
