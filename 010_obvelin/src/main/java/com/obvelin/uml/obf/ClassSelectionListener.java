/*
 * Selection listener for the class page that accepts package roots, packages and compilation
 * units.
 */
package com.obvelin.uml.obf;

import org.eclipse.jdt.core.IJavaElement;

public class ClassSelectionListener extends ElementSelectionListener {
	final ClassSelectionPage owner;

	protected ClassSelectionListener(ClassSelectionPage newPage) {
		super(newPage);
		this.owner = newPage;
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.obvelin.uml.obf.ElementSelectionListener#isSelectable(org.eclipse
	 * .jdt.core.IJavaElement) */
	@Override
	protected boolean isSelectable(IJavaElement element) {
		// Types, projects and every other kind are rejected, which leaves the page incomplete.
		if (element.getElementType() != IJavaElement.PACKAGE_FRAGMENT_ROOT
				&& element.getElementType() != IJavaElement.PACKAGE_FRAGMENT
				&& element.getElementType() != IJavaElement.COMPILATION_UNIT) {
			return false;
		} else {
			return true;
		}
	}

}
