package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;

/**
 * Refreshes the project's model, so that the packages dropped before it are seen by the commands
 * after it.
 */
public class RefreshProjectCommand extends Command {

	private final IProject project;

	public RefreshProjectCommand(IProject project) {
		this.project = project;
	}

	public void execute() {
		ProjectModelFacade.refreshProject(project);
	}
}
