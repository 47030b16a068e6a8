/*
 * Holds one Java element as a leaf object for the member tree.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IJavaElement;

final class JavaElementWrapper {
	protected JavaElementWrapper(IJavaElement element) {
		this.element = element;
	}

	public final IJavaElement element;
}
