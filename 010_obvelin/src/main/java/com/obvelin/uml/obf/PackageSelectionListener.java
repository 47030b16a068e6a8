/*
 * Selection listener for the package page that accepts only package roots and packages.
 */
package com.obvelin.uml.obf;

import org.eclipse.jdt.core.IJavaElement;

public class PackageSelectionListener extends ElementSelectionListener {
	final PackageSelectionPage owner;

	protected PackageSelectionListener(PackageSelectionPage page) {
		super(page);
		this.owner = page;
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.obvelin.uml.obf.ElementSelectionListener#isSelectable(org.eclipse
	 * .jdt.core.IJavaElement) */
	@Override
	protected boolean isSelectable(IJavaElement element) {
		// Projects and the Java model can appear in the tree, but selecting them leaves the page
		// incomplete.
		if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT
				|| element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			return true;
		} else {
			return false;
		}
	}

}
