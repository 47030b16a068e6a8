/*
 * Binds a package fragment to the Javadoc of its package declarations. The declarations are either
 * given or looked up once at construction. loadJavadoc then merges the Javadoc of each declaration
 * that has one into a single node, in array order.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IPackageBinding;
import com.obvelin.uml.common.jdt.JavaModelHelper;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.dom.Javadoc;

public class PackageBinding extends AbstractJavaBinding implements IPackageBinding  {
	private IPackageDeclaration[] declarations;

	public PackageBinding(IPackageFragment element) {
		this(element, null);
	}

	public PackageBinding(IPackageFragment element, IPackageDeclaration[] declartions) {
		super(element);
		// A null array triggers a lookup of all declarations of the fragment.
		if (declartions == null) {
			this.declarations = JavaModelHelper.getAllPackageDeclarations(element, true);
		} else {
			declarations = declartions;
		}
	}
	

	@Override
	public boolean canUpdate() {
		// Assumes the element is a package fragment; the default package cannot be updated.
		IPackageFragment fragment = (IPackageFragment) getElement();
		if(fragment.isDefaultPackage()){
			return false;
		}
		
		return true;
	}

	@Override
	protected void loadJavadoc() {
		// Starts from null, so the first Javadoc found is appended to a null base; if none is
		// found, null is stored and loading still counts as done.
		Javadoc javadoc = null;
		if (declarations != null) {
			for (int i = 0; i < declarations.length; i++) {
				Javadoc currentDoc = JavadocUtil.getJavadoc(declarations[i]);
				if (currentDoc != null) {
					javadoc = JavadocUtil.appendJavaDoc(javadoc, currentDoc);
				}
			}
		}
		setJavadoc(javadoc);
	}

	

	public IPackageDeclaration[] getDeclarations() {
		return declarations;
	}
	

	
	@Override
	public IJavaElement getTaggedElement() {
		// For the package return all declarations
		return JavaModelHelper.getPackageDeclarations((IPackageFragment) getElement());
	}

	
}
