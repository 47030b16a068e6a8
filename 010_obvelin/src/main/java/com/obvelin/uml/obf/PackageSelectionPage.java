/*
 * Selection page whose tree shows only the Java model, projects, package roots and packages, with
 * PackageSelectionListener deciding which picks are valid.
 */
package com.obvelin.uml.obf;

import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;

public class PackageSelectionPage extends ElementSelectionPage {
	public PackageSelectionPage() {
		// Projects must be listed, or the filter would hide them and the roots and packages
		// beneath them could not be reached.
		super(new Class[] { IJavaModel.class, IPackageFragmentRoot.class,
				IPackageFragment.class, IJavaProject.class });
		this.setTitle(Resources.getString(1455));
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.obvelin.uml.obf.ElementSelectionPage#createSelectionListener() */
	@Override
	protected ElementSelectionListener createSelectionListener() {
		return new PackageSelectionListener(this);
	}
}
