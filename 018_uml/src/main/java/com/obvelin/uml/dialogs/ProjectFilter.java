/*
 * Filters the workspace Java tree shown by CycleDataProjectsPage. Package fragment roots are kept
 * only if they are source roots, and package fragments only if they have children. Java projects
 * are kept only if the owner's selectedProjects list does not already hold them. Other elements
 * pass once the base TypedViewerFilter accepts their class, and a JavaModelException hides the
 * element.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.wizards.TypedViewerFilter;
import org.eclipse.jface.viewers.Viewer;

class ProjectFilter extends TypedViewerFilter {

	final CycleDataProjectsPage owner;

	/**
	 * Create an instance
	 * @param acceptedTypes the element types shown by the filter
	 */
	ProjectFilter(CycleDataProjectsPage owner, Class[] acceptedTypes) {
		super(acceptedTypes);
		this.owner = owner;
	}

	/**
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(Viewer, Object, Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// The base filter rejects elements whose class is not among the accepted types, so the
		// cast below only sees accepted instances.
		if (!super.select(viewer, parentElement, element)) {
			return false;
		}
		IJavaElement je = (IJavaElement)element;
		if (je.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			try {
				if (((IPackageFragmentRoot)element).getKind() == IPackageFragmentRoot.K_SOURCE) {
					return true;
				}
				return false;
			} catch (JavaModelException e) {
				// ignore it!
				return false;
			}
		}
		if (je.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			try {
				// A package fragment with zero children is hidden.
				if (((IPackageFragment)je).getChildren().length != 0) {
					return true;
				}
				return false;
			} catch (JavaModelException e) {
				// ignore it!
				return false;
			}
		}
		if (je.getElementType() == IJavaElement.JAVA_PROJECT) {
			IProject project = ((IJavaProject)je).getProject();
			// Projects already listed in the cycle explorer are hidden so they cannot be picked a
			// second time.
			boolean isContained = owner.selectedProjects.contains(project);
			return !isContained;
		}
		return true;
	}
}
