/*
 * Binding for a package that exposes its package declarations, as an array that may hold several,
 * and the element that carries the tag.
 */
package com.obvelin.uml.common.java.annotations;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;

public interface IPackageBinding extends IJavaBinding {

	boolean canUpdate();

	IPackageDeclaration[] getDeclarations();

	IJavaElement getTaggedElement();
}
