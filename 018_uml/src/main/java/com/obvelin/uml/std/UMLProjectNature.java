package com.obvelin.uml.std;

import com.obvelin.uml.dialogs.ProjectNatureBase;
import com.obvelin.uml.dialogs.ProjectProfileManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class UMLProjectNature extends ProjectNatureBase {
	/**
	 * Steps run in order: attach the nature, prepare the project, then ensure the description
	 * file. A CoreException skips the later steps and is rethrown unchecked, so the caller is told.
	 */
	public static void initializeProject(IProject project, IProgressMonitor monitor) {
		try {
			ProjectNatureBase.attachNature(project, monitor);
			ProjectNatureBase.prepareProject(project);
			ProjectProfileManager.ensureDescriptionFile(project);
		} catch (CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same handling as above: a failure while detaching skips deleting the description file.
	 */
	public static void teardownProject(IProject project, IProgressMonitor monitor) {
		try {
			ProjectNatureBase.detachNature(project, monitor);
			ProjectProfileManager.deleteLegacyDescriptionFile(project, monitor);
		} catch (CoreException e) {
			throw new RuntimeException(e);
		}
	}
}
