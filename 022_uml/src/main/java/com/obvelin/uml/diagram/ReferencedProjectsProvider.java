/*
 * Tree content provider that lists a project's referenced projects as its elements and uses the
 * superclass for any other input.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ReferencedProjectsProvider extends
		ElementTreeContentProvider {

	public static final ReferencedProjectsProvider INSTANCE2 = new ReferencedProjectsProvider();

	@Override
	public Object[] getElements(Object object) {
		if (object instanceof IProject) {
			try {
				return ((IProject) object).getReferencedProjects();
			} catch (CoreException e) {
				// On CoreException the trace is printed and the superclass result is returned
				// instead.
				e.printStackTrace();
			}
		}
		return super.getElements(object);
	}
}
