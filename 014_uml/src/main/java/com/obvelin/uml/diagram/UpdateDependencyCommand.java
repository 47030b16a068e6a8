/*
 * Transactional command that refreshes one dependency from ClassifierRegistry. On execution it
 * looks up a weight, then details, for the source and target names and passes each to the
 * dependency's update method, reporting OK either way. setDependency must be called before the
 * command executes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Dependency;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class UpdateDependencyCommand extends
		AbstractTransactionalCommand {

	private Dependency dependency;

	private Map values;

	public UpdateDependencyCommand(TransactionalEditingDomain domain,
			String label) {
		// Passes null as the list of affected files.
		super(domain, label, null);
	}

	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		dependency.update(ClassifierRegistry.INSTANCE.computeWeight(
				dependency.getSource().getName(), dependency.getTarget().getName()));
		dependency.update(ClassifierRegistry.INSTANCE.computeDetails(
				dependency.getSource().getName(), dependency.getTarget().getName()));
		return CommandResult.newOKCommandResult();
	}

	public void setDependency(Dependency dependency) {
		this.dependency = dependency;
	}

	public void setValues(Map values) {
		this.values = values;
	}

}
