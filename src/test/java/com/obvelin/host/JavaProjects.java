package com.obvelin.host;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/** Workspace set-up of the in-host tests: Java projects. */
public class JavaProjects {

	/** A new open project of the workspace with the Java nature. */
	public static IProject create(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		return project;
	}

	/** A new Java project whose one source folder is the given folder ("" for the project itself), output bin. */
	public static IJavaProject withSource(String name, String folder) throws CoreException {
		IProject project = create(name);
		if (folder.length() > 0) {
			project.getFolder(folder).create(true, true, null);
		}
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append(folder)) },
				project.getFullPath().append("bin"), null);
		return javaProject;
	}
}
