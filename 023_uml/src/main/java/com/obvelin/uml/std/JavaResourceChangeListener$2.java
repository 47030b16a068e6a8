/*
 * A queued rename, where element2 is the new element given to the constructor and element is the
 * old one; apply and revert pass them to renameElement and undoRenameElement in that same order.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.editing.JavaModelSync;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public class JavaResourceChangeListener$2 extends JavaResourceChangeListener$8 {

	/** The element passed to the model sync along with {@link #element} */
	public IJavaElement element2;
	
	public boolean equals(Object anhError) {
		if (!(anhError instanceof JavaResourceChangeListener$2)) {
			return false;
		}
		JavaResourceChangeListener$2 temp = (JavaResourceChangeListener$2) anhError;
		// element2 is compared by identity, not by equals; only when it matches does the base
		// check on handled, element and project decide.
		if (this.element2 == temp.element2) {
			return super.equals(anhError);
		}
		return false;
	}

	public void apply(JavaModelSync sync) {
		sync.renameElement(this.element2, this.element);
	}

	public void revert(JavaModelSync sync) {
		sync.undoRenameElement(this.element2, this.element);
	}

	public JavaResourceChangeListener$2(JavaResourceChangeListener listener4, IProject project
			, IJavaElement newElement_, IJavaElement element) {
		super(listener4, project, element);
		this.element2 = newElement_;
	}
}
