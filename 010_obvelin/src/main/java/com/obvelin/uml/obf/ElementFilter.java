/*
 * Tree filter for the selection pages. An element must first be an instance of one of the page's
 * classes. Beyond that, package roots must be source roots and packages must have children. Every
 * other matching element passes.
 */
package com.obvelin.uml.obf;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.wizards.TypedViewerFilter;
import org.eclipse.jface.viewers.Viewer;

class ElementFilter extends TypedViewerFilter {
	final ElementSelectionPage page;

	ElementFilter(ElementSelectionPage page, Class[] elementClasses2) {
		super(elementClasses2);
		this.page = page;
	}

	/* (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select
	 * (org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object) */
	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean isSelect = super.select(viewer, parentElement, element);
		if (!isSelect) {
			return false;
		}

		// The cast relies on every class given to the filter being an IJavaElement type, as both
		// pages supply.
		IJavaElement ele = (IJavaElement) element;

		if (ele.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			try {
				IPackageFragmentRoot root = (IPackageFragmentRoot) element;
				int kind = root.getKind();

				// Binary roots, such as JAR files, are hidden so only source folders appear.
				if (kind == IPackageFragmentRoot.K_SOURCE) {
					return true;
				} else {
					return false;
				}
			} catch (JavaModelException e) {
				// If the Java model cannot read the root, the element is hidden.
				return false;
			}
		} else if (ele.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			try {
				IPackageFragment f = (IPackageFragment) ele;

				// Packages with zero children, such as parent packages holding only subpackages,
				// are hidden.
				if (f.getChildren().length != 0) {
					return true;
				} else {
					return false;
				}
			} catch (JavaModelException e) {
				return false;
			}
		}
		return true;
	}

}
