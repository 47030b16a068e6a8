package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Keeps the templates project the preferences name ready for the generators: when they read
 * their templates from a project instead of the plug-in, the project gets the plug-in's templates
 * it lacks, so that they can be edited there.
 */
public class ConnectionCleaner {

	private static final String TEMPLATES_FOLDER = "Torque"; //$NON-NLS-1$

	private ConnectionCleaner() {
	}

	/**
	 * Copies the plug-in's templates the templates project lacks into it. Nothing happens while
	 * the plug-in's own templates are used, or when the project is missing or closed; a failed
	 * copy is logged.
	 */
	public static void clean() {
		if (DatabasePreferences.isUseDefaultTemplates()) {
			return;
		}
		String name = DatabasePreferences.getTemplatesProject();
		if (name == null || name.trim().length() == 0) {
			return;
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name.trim());
		if (!project.isOpen()) {
			return;
		}
		try {
			new ProjectOperation(new int[] { 1 }, DatabasePlugin.getPluginLocation(), project)
					.run(new NullProgressMonitor());
		} catch (Exception e) {
			DatabasePlugin.log(e);
		}
	}

	/**
	 * Copies the files of the templates folder under the location that the project's templates
	 * folder lacks, then refreshes the project.
	 */
	public static void cleanUp(IPath location, IProject project, IProgressMonitor monitor) {
		try {
			copyMissing(location.append(TEMPLATES_FOLDER).toFile(), project.getLocation().append(TEMPLATES_FOLDER));
			project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	private static void copyMissing(File source, IPath target) throws Exception {
		File[] files = source.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			IPath copy = target.append(files[i].getName());
			if (files[i].isDirectory()) {
				copyMissing(files[i], copy);
			} else if (!copy.toFile().exists()) {
				copy.toFile().getParentFile().mkdirs();
				Files.copy(files[i].toPath(), copy.toFile().toPath());
			}
		}
	}
}
