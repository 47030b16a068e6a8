/*
 * Adds and removes a project nature and keeps its builder in the project's build spec. The
 * workspace calls setProject before configure or deconfigure. configure first drops any existing
 * copy of its own builder and every builder in CONFLICTING_BUILDERS, then appends its command at
 * the end; deconfigure drops the same set. The static addNature and removeNature first call
 * DiagramPermissions.checkAccess, then pass the conflicting nature ids to replaceNatures and save
 * the description only when it returns true.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.license.LicenseLimitation;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementing the additional project nature
 */
public class AdditionalProjectNature extends DiagramPermissions implements
		IProjectNature {

	/**
	 * Set through setProject; configure and deconfigure read it with no null check, so it must be
	 * set before either runs.
	 */
	private IProject project;

	/*
	 * @see IProjectNature#configure
	 */
	public void configure() throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		ICommand command = description.newCommand();
		command.setBuilderName("com.obvelin.additional.Builder");

		ArrayList list = new ArrayList();
		for (int i = 0; i < commands.length; i++) {
			String builder = commands[i].getBuilderName();
			// Dropping this builder's own id as well means a second configure still leaves exactly
			// one copy of the command, at the end.
			if (!builder.equals("com.obvelin.additional.Builder")
					&& !CONFLICTING_BUILDERS
							.contains(builder))
				list.add(commands[i]);
		}
		// Appended last, after every kept command, so in build-spec order this builder comes after
		// the others.
		list.add(command);

		ICommand[] cmds = new ICommand[list.size()];
		list.toArray(cmds);
		description.setBuildSpec(cmds);
		project.setDescription(description, null);
	}

	/*
	 * @see IProjectNature#deconfigure
	 */
	public void deconfigure() throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();

		ArrayList list = new ArrayList();
		for (int i = 0; i < commands.length; i++) {
			String builder = commands[i].getBuilderName();
			if (!builder.equals("com.obvelin.additional.Builder")
					&& !CONFLICTING_BUILDERS
							.contains(builder))
				list.add(commands[i]);
		}

		// A spec with no matching command is left untouched and not written back; a spec of three
		// commands with one match is saved with two.
		if (list.size() != commands.length) {
			// at least one builder was dropped from the build spec
			ICommand[] cmds = new ICommand[list.size()];
			list.toArray(cmds);
			description.setBuildSpec(cmds);
			project.setDescription(description, null);
		}
	}

	/*
	 * @see IProjectNature#getProject
	 */
	public IProject getProject() {
		return project;
	}

	/*
	 * @see IProjectNature#setProject
	 */
	public void setProject(IProject value) {
		project = value;
	}
	
    public static void addNature(IProject project, IProgressMonitor monitor) throws CoreException {
    	
		DiagramPermissions.checkAccess(project, monitor);
		
		// Returns before any description change, so the project is neither rewritten nor re-tagged
		// when the nature is already there.
		if (project.hasNature("com.obvelin.additional.Nature"))
			return;
		
		HashSet visitorIds = new HashSet();
		visitorIds.addAll(CONFLICTING_NATURES);

		IProjectDescription description = project.getDescription();
		// replaceNatures edits the description in place; the project is saved and tagged only when
		// it reports a change.
		if (replaceNatures(description, visitorIds, new String [] { "com.obvelin.additional.Nature" })) {
			project.setDescription(description, monitor);
			HiddenLicenseManager.setProjectTag(LicenseFeatures.PROJECT_TAG, project);
		}
	}
	
    public static void removeNature(IProject project, IProgressMonitor monitor) throws CoreException {
    	
		DiagramPermissions.checkAccess(project, monitor);
		
		HashSet visitorIds = new HashSet();
		visitorIds.addAll(CONFLICTING_NATURES);
		// Unlike addNature, the set also holds this nature's own id, and null is passed as the
		// natures to add.
		visitorIds.add("com.obvelin.additional.Nature");
		
		IProjectDescription description = project.getDescription();
		// This edit to the description is saved only if replaceNatures then reports a change.
		LicenseLimitation.removeSignatureInComment(description);	
		
		if (replaceNatures(description, visitorIds, null))
			project.setDescription(description, monitor);
	}
}
