/*
 * Package selection page: the tree shows the Java model, projects, source roots and non-empty
 * packages, and only a source root or package completes the page.
 */
package com.obvelin.uml.wizard;

import com.obvelin.uml.obf.Messages;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;

public class PackageSelectionPage extends ElementSelectionPage{

	public PackageSelectionPage() {
		super(new Class[]{IJavaModel.class,IPackageFragmentRoot.class,IPackageFragment.class,IJavaProject.class});
		setTitle(Messages.getMessage(1455));
	}
	
	@Override
	public ElementFilter getElementFilter() {
		return new ElementFilter(){
			@Override
			public boolean select(IJavaElement ele) {
				// Selecting a project, though it is shown in the tree, leaves the page incomplete.
				if(ele.getElementType()== IJavaElement.PACKAGE_FRAGMENT_ROOT
				|| ele.getElementType()== IJavaElement.PACKAGE_FRAGMENT){
					return true;
				}
				return false;
			}
		};
	}
}
