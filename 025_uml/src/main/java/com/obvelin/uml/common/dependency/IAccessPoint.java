/*
 * Describes a located access: the containing Java element, a nature string, and line, offset and
 * length positions.
 */
package com.obvelin.uml.common.dependency;

import org.eclipse.jdt.core.IJavaElement;

public interface IAccessPoint {
	public IJavaElement getContainer();

	public String getNature();

	public int getLine();

	public int getOffset();

	public int getLength();

}
