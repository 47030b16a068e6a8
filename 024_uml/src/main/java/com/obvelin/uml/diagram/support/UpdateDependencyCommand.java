package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Refreshes a dependency's version requirement and exported flag from the registry, keyed by the names of its source
 * and target.
 */
public class UpdateDependencyCommand extends AbstractTransactionalCommand {
	private Dependency dependency;
	private Map options;

	/**
	 * Creates a new command.
	 * 
	 * @param domain
	 *            the editing domain used to execute the command.
	 * @param label
	 *            A meaningful label for the command.
	 */
	public UpdateDependencyCommand(TransactionalEditingDomain domain,
			String label) {
		super(domain, label, null);
	}

	/**
	 * Execute the command.
	 * 
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(IProgressMonitor,
	 *      IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		// setDependency must be called before execution, and the dependency needs both a source
		// and a target, since their names form the lookup key.
		dependency.setName(ProjectDependencyCache.instance.getVersionRange(
				dependency.getSource().getName(), dependency.getTarget().getName()));
		dependency.setExported(ProjectDependencyCache.instance.isExported(
				dependency.getSource().getName(), dependency.getTarget().getName()));
		return CommandResult.newOKCommandResult();
	}

	public void setDependency(Dependency dependency) {
		this.dependency = dependency;
	}

	public void setOptions(Map options) {
		this.options = options;
	}
}
