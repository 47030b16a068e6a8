/*
 * Supplies viewer content for a project input. For an IProject it returns only the referenced
 * projects that exist, are open and carry the JDT Java nature. Any other input goes to the
 * superclass.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class JavaReferencedProjectsProvider extends ReferencedProjectsProvider {
	/**
	 * One shared instance for callers that do not need a provider of their own.
	 */
	public static final JavaReferencedProjectsProvider DEFAULT = new JavaReferencedProjectsProvider();
	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IProject) {
			IProject project = (IProject) inputElement;
			try {
				IProject[] referencedProjects = project.getReferencedProjects();
				Collection result = new ArrayList();
				for (int i = 0; i < referencedProjects.length; i++) {
					// exists() and isOpen() are checked first so hasNature() is only reached for
					// projects that exist and are open.
					if (referencedProjects[i].exists()&&referencedProjects[i].isOpen()&& referencedProjects[i].hasNature("org.eclipse.jdt.core.javanature")) {
						result.add(referencedProjects[i]);
					}
				}
				return result.toArray();
			} catch (CoreException e) {
				// A CoreException is printed and not rethrown, so the call falls through to the
				// superclass result.
				e.printStackTrace();
			}
		}
		return super.getElements(inputElement);
	}
}
