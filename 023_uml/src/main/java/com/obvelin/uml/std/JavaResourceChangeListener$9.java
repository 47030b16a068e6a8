/*
 * A queued move, where element3 holds the element given as old and element holds the other one;
 * apply and revert pass them to moveElement and undoMoveElement in that order.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.editing.JavaModelSync;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public class JavaResourceChangeListener$9 extends JavaResourceChangeListener$8 {

	/** The element passed to the model sync along with {@link #element} */
	public IJavaElement element3;

	public boolean equals(Object another) {
		if (!(another instanceof JavaResourceChangeListener$9)) {
			return false;
		}
		JavaResourceChangeListener$9 temp = (JavaResourceChangeListener$9) another;
		// element3 is compared by identity, not by equals; only a match lets the base check on
		// handled, element and project decide.
		if (this.element3 == temp.element3) {
			return super.equals(another);
		}
		return false;
	}

	public void apply(JavaModelSync sync) {
		sync.moveElement(this.element3, this.element);
	}

	public void revert(JavaModelSync sync) {
		sync.undoMoveElement(this.element3, this.element);
	}

	public JavaResourceChangeListener$9(JavaResourceChangeListener listener6, IProject project
			, IJavaElement old, IJavaElement element_) {
		super(listener6, project, element_);
		this.element3 = old;
	}
}
