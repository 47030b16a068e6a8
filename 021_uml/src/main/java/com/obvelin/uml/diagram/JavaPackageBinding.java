/*
 * Binds a Java package fragment to its package declarations so their Javadoc can be gathered and
 * edited as one. The declarations are either passed in or looked up from the fragment at
 * construction. collectJavadoc merges the Javadoc of each declaration into a single Javadoc, and
 * getTaggedElement returns the package declaration element to edit.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IPackageBinding;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.dom.Javadoc;

public class JavaPackageBinding extends ElementBinding implements
		IPackageBinding {

	private IPackageDeclaration[] declarations;

	public JavaPackageBinding(IPackageFragment fragment) {
		this(fragment, null);
	}

	public JavaPackageBinding(IPackageFragment fragment,
			IPackageDeclaration[] declarations) {
		super(fragment);
		// A null array makes the constructor look the declarations up through SourceUtil, with the
		// flag set to true.
		if (declarations == null) {
			this.declarations = SourceUtil.getAllPackageDeclarations(fragment,
					true);
		} else {
			this.declarations = declarations;
		}
	}

	public boolean canUpdate() {
		// The default package has no package declaration to carry Javadoc, so it is reported as
		// not updatable.
		if (((IPackageFragment) getElement()).isDefaultPackage()) {
			return false;
		}
		return true;
	}

	/**
	 * Declarations without Javadoc are skipped. If none has any, or the array is null, the
	 * binding's Javadoc is set to null.
	 */
	public void collectJavadoc() {
		Javadoc javadoc = null;
		if (declarations != null) {
			for (int i = 0; i < declarations.length; i++) {
				Javadoc docTemp = JavaDocUtil.getJavadoc(declarations[i]);
				if (docTemp != null) {
					javadoc = JavaDocUtil.appendJavaDoc(javadoc, docTemp);
				}
			}
		}
		setJavadoc(javadoc);
	}

	/**
	 * @return the declarations
	 */
	public IPackageDeclaration[] getDeclarations() {
		return declarations;
	}

	@Override
	public IJavaElement getTaggedElement() {
		return SourceUtil.getPackageDeclarations((IPackageFragment) getElement());
	}

}
