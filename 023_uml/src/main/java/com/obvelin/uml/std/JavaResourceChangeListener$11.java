/*
 * A queued type addition: apply adds the element to a model sync as a type with false as the
 * second argument, and revert undoes that addition.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.editing.JavaModelSync;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public class JavaResourceChangeListener$11 extends JavaResourceChangeListener$8 {

	public void apply(JavaModelSync sync) {
		// The cast needs the element to be an IType, or apply fails with ClassCastException.
		sync.addType((IType) this.element, false);		
	}

	public void revert(JavaModelSync sync) {
		sync.undoAddType((IType) this.element);
	}

	public JavaResourceChangeListener$11(JavaResourceChangeListener listener3, IProject project, IJavaElement element) {
		super(listener3, project, element);
	}

}
