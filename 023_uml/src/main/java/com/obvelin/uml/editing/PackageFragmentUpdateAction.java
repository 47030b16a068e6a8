package com.obvelin.uml.editing;

import com.obvelin.uml.diagram.ProjectModelFacade;

import org.eclipse.jdt.core.IPackageFragment;

/**
 * Run after a package's annotations are committed: brings the package's UML element in line
 * with the rewritten Java package.
 */
public class PackageFragmentUpdateAction implements Runnable {

	private IPackageFragment fragment;

	public PackageFragmentUpdateAction(IPackageFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		ProjectModelFacade.syncJavaElement(fragment.getJavaProject().getProject(), fragment);
	}
}
