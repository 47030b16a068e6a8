package com.obvelin.uml.generation;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.obvelin.generation.acceleo.Activator;

/**
 * Installs or removes the builder with BUILDER_ID in a project's build spec. Every change is
 * written back through setDescription.
 */
public class AcceleoBuilderConfigurer {

	private static final String BUILDER_ID = "org.obvelin.generation.acceleo.builder"; //$NON-NLS-1$

	private IProject project;

	/**
	 * Creates a new object responsible for configuring the Acceleo builder on the given project.
	 * 
	 * @param project
	 *            The project this instance will operate on.
	 */
	public AcceleoBuilderConfigurer(IProject project) {
		this.project = project;
	}

	/**
	 * Adds our builder at the head of the project's build spec.
	 */
	private void addBuilder() throws CoreException {
		// get the description
		IProjectDescription description = project.getDescription();

		// get the current build spec
		ICommand[] current = description.getBuildSpec();
		ICommand command = description.newCommand();
		command.setBuilderName(BUILDER_ID);

		// sign on to the next build spec
		ICommand[] updated = new ICommand[current.length + 1];
		// Shifts the existing commands one slot right so the new command runs first. With an empty
		// spec, the result holds only this builder.
		System.arraycopy(current, 0, updated, 1, current.length);
		updated[0] = command;

		// populate the description with the new build spec
		description.setBuildSpec(updated);
		project.setDescription(description, null);
	}

	/**
	 * Removes our builder from the project.
	 */
	private void removeBuilder() throws CoreException {
		// get the description
		IProjectDescription description = project.getDescription();

		// get the current build spec
		ICommand[] current = description.getBuildSpec();
		// Precondition: the builder appears exactly once, because the new array is one shorter
		// than the current spec. Callers check findBuilder first.
		ICommand[] updated = new ICommand[current.length - 1];
		int j = 0;

		// copy all of the nodes other than the builder we wish to remove
		for (int i = 0; i < current.length; i++) {
			if (!current[i].getBuilderName().equals(BUILDER_ID)) {
				updated[j] = current[i];
				j++;
			}
		}

		// now replace the description's build spec
		ICommand command = description.newCommand();
		command.setBuilderName(BUILDER_ID);
		description.setBuildSpec(updated);
		project.setDescription(description, null);
	}

	/**
	 * Returns the acceleo builder command on the given project description; <code>null</code> if not found.
	 * 
	 * @param commands
	 *            The set of builder commands known by a given project's description.
	 * @return The acceleo builder command on the given project description; <code>null</code> if not found.
	 */
	private ICommand findBuilder(ICommand[] commands) {
		// Only builder names are compared, and the first match is returned.
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].getBuilderName().equals(BUILDER_ID))
				return commands[i];
		}
		return null;
	}

	/**
	 * Adds or removes the Acceleo builder to or from the build specifications of a given project.
	 * 
	 * @param project
	 *            The project for which we want to configure the builder.
	 * @param concurrent
	 *            true to install the builder at the head of the build spec, false to remove it.
	 */
	public static void applyBuilder(IProject project, boolean concurrent) {
		try {
			AcceleoBuilderConfigurer configurer = new AcceleoBuilderConfigurer(project);
			ICommand[] commands = project.getDescription().getBuildSpec();
			// If the builder is already present, removing and re-adding it moves it to the head of
			// the spec. If it is absent, nothing is removed.
			if (configurer.findBuilder(commands) != null) {
				if (concurrent) {
					// configure
					configurer.removeBuilder();
					configurer.addBuilder();
				} else
					configurer.removeBuilder();
			} else {
				if (concurrent)
					configurer.addBuilder();
			}
		} catch (CoreException ex) {
			// Failures reading or writing the description are logged, not rethrown, so callers
			// cannot tell whether the spec changed.
			Activator.logError(ex);
		}
	}
}
