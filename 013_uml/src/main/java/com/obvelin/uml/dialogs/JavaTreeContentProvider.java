/*
 * Tree content for the element page. Projects expand to their source roots, roots to their
 * non-empty packages, and packages are leaves, so units appear only in the separate list.
 * Workspace projects are turned into Java projects first, and other elements fall back to the
 * standard Java provider.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;

class JavaTreeContentProvider extends StandardJavaElementContentProvider {

	final JavaElementSelectionPage page;

	JavaTreeContentProvider(JavaElementSelectionPage page_) {
		super();
		page = page_;
	}

	// hides packages
	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof IPackageFragment)
			return false;
		return super.hasChildren(element);
	}

	@Override
	public Object[] getChildren(Object element) {
		if (element instanceof Collection) {
			return ((Collection) element).toArray();
		}
		if (element instanceof IProject) {
			// A plain project is re-dispatched as its Java project handle, which lands in the next
			// branch.
			return getChildren(JavaCore.create((IProject) element));
		} else if (element instanceof IJavaProject) {
			return page.listSourceRoots((IJavaProject) element);
		} else if (element instanceof IPackageFragmentRoot) {
			return page.listNonEmptyPackages((IPackageFragmentRoot) element);
		} else if (element instanceof IPackageFragment) {
			return NO_CHILDREN;
		}
		return super.getChildren(element);
	}

}
