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
 * Transactional command that writes the combined weight onto the diagram through the editing
 * domain.
 */
class WeightCommand extends AbstractTransactionalCommand {
	final DependencyWeightAction action;
	private final Diagram diagram;
	private final int weight;

	/**
	 * Creates a new weight command.
	 * 
	 * @param domain
	 *            the editing domain through which model changes are made
	 * @param label
	 *            the command label
	 * @param affectedFiles
	 *            the affected files (as
	 *            {@link org.eclipse.core.resources.IFile}s)
	 */
	WeightCommand(DependencyWeightAction action,
			TransactionalEditingDomain domain, String label,
			List affectedFiles, Diagram diagram, int weight) {

		super(domain, label, affectedFiles);
		this.action = action;
		this.diagram = diagram;
		this.weight = weight;
	}

	/**
	 * Actual handler for the update command.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		// Stores the weight exactly as given, e.g. 6 when both parts are on, and always reports
		// OK.
		DiagramOptionsHelper.setWeightOptions(diagram, weight);
		return CommandResult.newOKCommandResult();
	}
}
