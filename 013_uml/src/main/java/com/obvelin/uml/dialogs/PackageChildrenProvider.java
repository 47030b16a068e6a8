/*
 * List content for the element page: a package yields its compilation units through the page, and
 * every other element yields no children.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;

class PackageChildrenProvider extends StandardJavaElementContentProvider {

	final JavaElementSelectionPage page;

	PackageChildrenProvider(JavaElementSelectionPage page_) {
		super();
		page = page_;
	}

	@Override
	public Object[] getChildren(Object element) {
		if (element instanceof IPackageFragment) {
			return page.listCompilationUnits((IPackageFragment) element);
		} else
			return NO_CHILDREN;
	}

}
