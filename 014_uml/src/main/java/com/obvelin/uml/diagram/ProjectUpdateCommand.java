package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Project;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Fills a Project Element with the registry data of the project it names.
 * 
 */
public class ProjectUpdateCommand extends AbstractTransactionalCommand {

	/** The project being updated */
	private Project project;
	/** The new characteristics of the project */
	private Map parameters;

	/**
	 * Key for the project name in the parameters. ProjectDropEditPolicy puts a dropped project's
	 * name into the create request's extended data under this key.
	 */
	public static final String PROJECT_NAME_KEY = "project.name";

	/**
	 * Creates the command.
	 * 
	 * @param editingDomain
	 *            the {@link TransactionalEditingDomain} that owns the project
	 * @param cmdLabel
	 *            the command label
	 */
	public ProjectUpdateCommand(TransactionalEditingDomain editingDomain, String cmdLabel) {
		super(editingDomain, cmdLabel, null);
	}

	/**
	 * Copy the registry data of the named project into the Project Element.
	 * 
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.
	 *      AbstractTransactionalCommand#doExecuteWithResult(org.eclipse.core.
	 *      runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	public CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		// setProject and setParameters must both be called before execution. A missing name entry
		// gives a null name, and that null name is also used for the registry lookups.
		String name = (String) parameters.get(PROJECT_NAME_KEY);
		project.setName(name);
		project.setDescription(ClassifierRegistry.registry.getDescription(name));
		project.setLocation(ClassifierRegistry.registry.getLocation(name));

		// Libraries are updated last, after the name, description and location are filled in.
		ProjectLibraries.update(project);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Specify the element that is to be updated by this Command.
	 * 
	 * @param dummyProject
	 *            the project being updated
	 */
	public void setProject(Project dummyProject) {
		this.project = dummyProject;
	}

	/**
	 * Specify the new attributes of the Element that is to be updated by this
	 * Command.
	 * 
	 * @param parameters
	 *            the new project attributes
	 */
	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}
}
