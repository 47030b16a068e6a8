/*
 * Viewer filter that hides files and folders whose names begin with a dot and keeps every project.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

class ResourceFilter extends ViewerFilter {
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IFile) {
			char c = ((IFile) element).getName().charAt(0);
			if (c == '.') {
				return false;
			}
			return true;
		} else if (element instanceof IFolder) {
			char c = ((IFolder) element).getName().charAt(0);
			if (c == '.') {
				return false;
			}
			return true;
		} else if (element instanceof IProject) {
			return true;
		}
		// Anything that is not a file, folder or project is filtered out.
		return false;
	}
}
