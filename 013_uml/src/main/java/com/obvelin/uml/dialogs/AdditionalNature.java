/*
 * Manages the additional nature and its builder. The static helpers add or remove the nature id on
 * a project and strip legacy nature ids while doing so. As an IProjectNature, configure and
 * deconfigure rewrite the build spec: configure leaves exactly one additional builder command at
 * its end, and deconfigure removes it along with legacy builders. Both static helpers refresh the
 * project's metadata files before reading its description.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.obf.DiagramKind;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Project nature that installs the additional builder.
 */
public class AdditionalNature extends NatureUtils implements IProjectNature {
	// The project to manipulate.
	private IProject project;

	/**
	 * Same value as STD_ADDITIONAL_NATURE_ID; removeAdditionalNature puts it in the set of ids to
	 * strip.
	 */
	private static final String ADDITIONAL_NATURE_ID = "com.obvelin.additional.Nature";

	/*
	 * @see IProjectNature#configure()
	 */
	public void configure() throws CoreException {
		// Reads the project field, so setProject must have run first.
		IProjectDescription desc = project.getDescription();
		ICommand[] commands = desc.getBuildSpec();

		ICommand command = desc.newCommand();
		command.setBuilderName(ADDITIONAL_BUILDER_ID);

		// Existing additional or legacy builder commands are dropped before one new command is
		// appended, so calling configure twice still leaves a single one, last in the build order.
		ArrayList commandList = new ArrayList();
		for (int i = 0; i < commands.length; i++) {
			String name = commands[i].getBuilderName();
			if (!name.equals(ADDITIONAL_BUILDER_ID)
					&& !NatureUtils.LEGACY_BUILDER_IDS.contains(name)) {
				commandList.add(commands[i]);
			}
		}
		commandList.add(command);

		ICommand[] newCommands = new ICommand[commandList.size()];
		commandList.toArray(newCommands);
		desc.setBuildSpec(newCommands);
		project.setDescription(desc, null);
	}

	/*
	 * @see IProjectNature#deconfigure()
	 */
	public void deconfigure() throws CoreException {
		IProjectDescription desc = project.getDescription();
		ICommand[] commands = desc.getBuildSpec();

		ArrayList commandList = new ArrayList();
		for (int i = 0; i < commands.length; i++) {
			String name = commands[i].getBuilderName();
			if (!name.equals(ADDITIONAL_BUILDER_ID)
					&& !NatureUtils.LEGACY_BUILDER_IDS.contains(name)) {
				commandList.add(commands[i]);
			}
		}

		// Writes the description only when at least one builder was dropped.
		if (commandList.size() != commands.length) {
			ICommand[] newCommands = new ICommand[commandList.size()];
			commandList.toArray(newCommands);
			desc.setBuildSpec(newCommands);
			project.setDescription(desc, null);
		}
	}

	/*
	 * @see IProjectNature#getProject()
	 */
	public IProject getProject() {
		return project;
	}

	/*
	 * @see IProjectNature#setProject(IProject)
	 */
	public void setProject(IProject value) {
		project = value;
	}

	protected static final String STD_ADDITIONAL_NATURE_ID = "com.obvelin.additional.Nature";

	/**
	 * Does nothing if the nature is already present. Otherwise legacy ids are removed and the
	 * additional id appended. addNatures returns true whenever an id is given to add, so here the
	 * description is always saved and the project is tagged through HiddenLicenseManager.
	 */
	public static void addAdditionalNature(IProject project,
			IProgressMonitor monitor) throws CoreException {
		NatureUtils.refreshProjectFiles(project, monitor);
		if (project.hasNature(STD_ADDITIONAL_NATURE_ID))
			return;
		HashSet set2remove = new HashSet();
		set2remove.addAll(NatureUtils.LEGACY_NATURE_IDS);
		IProjectDescription newDesc = project.getDescription();
		if (NatureUtils.addNatures(newDesc, set2remove,
				new String[] { STD_ADDITIONAL_NATURE_ID })) {
			project.setDescription(newDesc, monitor);
			HiddenLicenseManager.setProjectTag(DiagramKind.instance, project);
		}
	}

	/**
	 * Strips legacy and additional nature ids. With nothing to add, addNatures returns true only
	 * if one of those ids was present, so the description, including the change made by
	 * removeSignatureInComment, is saved only in that case.
	 */
	public static void removeAdditionalNature(IProject project,
			IProgressMonitor monitor) throws CoreException {
		NatureUtils.refreshProjectFiles(project, monitor);
		HashSet set2remove = new HashSet();
		set2remove.addAll(NatureUtils.LEGACY_NATURE_IDS);
		set2remove.add(AdditionalNature.ADDITIONAL_NATURE_ID);
		IProjectDescription desc = project.getDescription();
		LicenseLimitation.removeSignatureInComment(desc);
		if (NatureUtils.addNatures(desc, set2remove, null))
			project.setDescription(desc, monitor);
	}
}
