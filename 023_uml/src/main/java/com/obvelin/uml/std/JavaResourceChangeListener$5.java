/*
 * A queued element addition: apply adds the element to a model sync with true as the second
 * argument, and revert undoes it.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.editing.JavaModelSync;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public class JavaResourceChangeListener$5 extends JavaResourceChangeListener$8 {

	public void apply(JavaModelSync sync) {
		sync.addElement(this.element, true);		
	}

	public void revert(JavaModelSync sync) {
		sync.undoAddElement(this.element);
	}

	public JavaResourceChangeListener$5(JavaResourceChangeListener listener5, IProject project, IJavaElement element) {
		// Storing the primary element records a working copy and its original as the same element,
		// which the base equals depends on.
		super(listener5, project, element.getPrimaryElement());
	}
}
