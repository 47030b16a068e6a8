package com.obvelin.uml.diagram.support;

import com.obvelin.uml.projectui.ProjectDependencyCache;
import com.obvelin.uml.ui.ProjectLibraries;
import com.obvelin.uml.project.projects.Project;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class UpdateProjectCommand extends AbstractTransactionalCommand {

	public static final String PROJECT_NAME = "project.name"; //$NON-NLS-1$

	private Project project;
	private Map parameters;

	public UpdateProjectCommand(TransactionalEditingDomain domain, String label) {
		super(domain, label, null);
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		// parameters must be set and hold the name under PROJECT_NAME; version and flags are
		// looked up under this new name, not the old one.
		final String projectName = (String) parameters.get(PROJECT_NAME);
		project.setName(projectName);
		project.setVersion(ProjectDependencyCache.instance
				.getProjectVersion(projectName));
		project.setFlags(ProjectDependencyCache.instance
				.getProjectFlags(projectName));
		// Read after the name changes, so the libraries are those of the new name's classpath.
		ProjectLibraries.refreshLibraries(project);
		return CommandResult.newOKCommandResult();
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

}
