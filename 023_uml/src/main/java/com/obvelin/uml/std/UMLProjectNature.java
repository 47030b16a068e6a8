package com.obvelin.uml.std;

import com.obvelin.uml.editing.ProjectDescriptions;
import com.obvelin.uml.editing.ProjectNatureSupport;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * UML nature.
 * 
 * 
 */
public class UMLProjectNature extends ProjectNatureSupport {

	/**
	 * @see com.obvelin.uml.editing.ProjectNatureSupport#configure(org.eclipse.core.resources.IProject, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public static void configure(IProject project_, IProgressMonitor monitor_) {
		// Order: the nature is configured, then the project, then the project description is
		// created. A CoreException from any step skips the remaining steps.
		try {
			ProjectNatureSupport.configure(project_, monitor_);
			ProjectNatureSupport.configureProject(project_);
			// Add a project description
			ProjectDescriptions.createProjectDescription(project_);
		} catch (CoreException e) {
            // The exception is rethrown unchecked, so the caller can tell that
            // configuration stopped early.
            throw new RuntimeException(e);
		}
	}
	
	/**
	 * @see com.obvelin.uml.editing.ProjectNatureSupport#deconfigure(org.eclipse.core.resources.IProject, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public static void deconfigure(IProject project_, IProgressMonitor monitor_) {
		// The project description is removed only if deconfigure succeeds. A CoreException is
		// rethrown unchecked.
		try {
			ProjectNatureSupport.deconfigure(project_, monitor_);
			ProjectDescriptions.removeProjectDescription(project_, monitor_);
		} catch (CoreException e) {
            throw new RuntimeException(e);
		}
	}
}
