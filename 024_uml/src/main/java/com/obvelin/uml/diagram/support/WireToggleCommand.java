package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.DiagramOptionsHelper;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * Applies a precomputed wire option to a notation diagram inside a transaction; the option already
 * says which wire kinds remain.
 */
class WireToggleCommand extends AbstractTransactionalCommand {
	final WireToggleAction owner;
	private final Diagram diagram;
	private final int option;

	/**
	 * Creates a new command.
	 * 
	 * @param domain
	 *            the editing domain used to execute the command.
	 * @param label
	 *            A meaningful label for the command.
	 * @param affectedFiles
	 *            Used for showing dialog when validations are running. Can pass
	 *            in null if it is not known what resources are affected.
	 */
	WireToggleCommand(WireToggleAction owner,
			TransactionalEditingDomain domain, String label,
			List affectedFiles, Diagram diagram, int option) {
		super(domain, label, affectedFiles);
		this.owner = owner;
		this.diagram = diagram;
		this.option = option;
	}

	/**
	 * Execute the command.
	 * 
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(IProgressMonitor,
	 *      IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		// The diagram's current wires are not inspected here, so the caller must pass the complete
		// resulting option, not just the toggled kind.
		DiagramOptionsHelper.setWireOptions(diagram, option);
		return CommandResult.newOKCommandResult();
	}
}
