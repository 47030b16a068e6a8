package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaCore;

/**
 * Base of the UML project nature: the steps that put the additional nature and the UML classpath
 * container on a project, take the nature off again, and tell whether a project has it.
 */
public class ProjectNatureBase extends AdditionalNature {

	public static void attachNature(IProject project, IProgressMonitor monitor) throws CoreException {
		addAdditionalNature(project, monitor);
	}

	/**
	 * Adds the UML classpath container to the Java project of the project.
	 */
	public static void prepareProject(IProject project) throws CoreException {
		addClasspathContainer(JavaCore.create(project), null);
	}

	public static void detachNature(IProject project, IProgressMonitor monitor) throws CoreException {
		removeAdditionalNature(project, monitor);
	}

	public static boolean isProjectInitialized(IProject project, IProgressMonitor monitor) {
		return hasAdditionalNature(project, monitor);
	}

	/**
	 * False for a project that is closed or does not exist.
	 */
	public static boolean hasNature(IProject project, String natureId) {
		try {
			return project.isOpen() && project.hasNature(natureId);
		} catch (CoreException e) {
			return false;
		}
	}
}
