/*
 * A queued removal of a Java element: apply removes it from a model sync and revert restores it,
 * both skipping elements that AccessorUtil reports as accessors.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.editing.AccessorUtil;
import com.obvelin.uml.editing.JavaModelSync;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public class JavaResourceChangeListener$1 extends JavaResourceChangeListener$8 {

	public void apply(JavaModelSync sync) {
		// The same accessor test runs in revert, so an element skipped on apply is also skipped on
		// revert and the two stay symmetric.
		if (!AccessorUtil.isAccessor(this.element)) {
			sync.removeElement(this.element);
		}
	}

	public void revert(JavaModelSync sync) {
		if (!AccessorUtil.isAccessor(this.element)) {
			sync.undoRemoveElement(this.element);
		}
	}

	public JavaResourceChangeListener$1(JavaResourceChangeListener listener2, IProject project, 
			IJavaElement element) {
		super(listener2, project, element);
	}

}
