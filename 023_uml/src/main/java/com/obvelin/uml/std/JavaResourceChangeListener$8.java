package com.obvelin.uml.std;

import com.obvelin.uml.editing.AnnotationUtils;
import com.obvelin.uml.editing.JavaModelSync;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

/**
 * A change to a Java element that can be applied to, and reverted from, the model syncs of its
 * project and of the projects mapped to it.
 */
public abstract class JavaResourceChangeListener$8 {
	
	/** The change listener that created this change */
	public final JavaResourceChangeListener listener;
	/** The Java element that changed */
	public IJavaElement element;
	/** The project holding the element */
	public IProject project;
	/** true once this change has been handled */
	public boolean handled;

	public JavaResourceChangeListener$8(JavaResourceChangeListener listener, IProject project_
			, IJavaElement element_) {
		this.listener = listener;
		this.handled = false;
		this.project = project_;
		this.element = element_;
	}

	/**
	 * Compares the handled flag, element and project. element and project must be non-null, or
	 * this throws NullPointerException.
	 */
	public boolean equals(Object anhError) {
		if (!(anhError instanceof JavaResourceChangeListener$8)) {
			return false;
		}
		JavaResourceChangeListener$8 temp = (JavaResourceChangeListener$8) anhError;
		if (handled == temp.handled && element.equals(temp.element) && project.equals(temp.project)) {
			return true;
		}
		return false;
	}

	/**
	 * Apply the changes to the Java model sync passed as a parameter.
	 */
	public abstract void apply(JavaModelSync sync);

	/**
	 * Revert the changes applied in {@link #apply(JavaModelSync)}.
	 */
	public abstract void revert(JavaModelSync sync);

	/**
	 * Applies the changes to the java model syncs of the project and of the
	 * projects mapped to it.
	 */
	public void applyToProjects(HashMap handles) {
		// The project's own sync is updated only when the listener does not ignore the project.
		if (!this.listener.isIgnored(this.project)) {
			apply(AnnotationUtils.getModelSync(this.project));
		}

		// handles maps an IProject to a HashSet of IProjects. With no entry, only the project
		// itself is updated.
		HashSet depend = (HashSet) handles.get(this.project);
		if (depend != null) {
			for (Iterator iter = depend.iterator(); iter.hasNext();) {
				IProject dependentProject = (IProject) iter.next();
				// The ignore check here tests the dependent project.
				if (!this.listener.isIgnored(dependentProject)) {
					apply(AnnotationUtils.getModelSync(dependentProject));
				}
			}
		}
	}

	/**
	 * Reverts the changes to the java model syncs of the project and of the
	 * projects mapped to it.
	 */
	public void revertForProjects(HashMap handles) {
		// Mirrors applyToProjects, so the same syncs are reverted as were applied.
		if (!this.listener.isIgnored(this.project)) {
			revert(AnnotationUtils.getModelSync(this.project));
		}

		HashSet depend = (HashSet) handles.get(this.project);
		if (depend == null) {
			return;
		}
		for (Iterator iterator = depend.iterator(); iterator.hasNext();) {
			IProject ref = (IProject) iterator.next();
			// As in applyToProjects, the ignore check tests the dependent project.
			if (!this.listener.isIgnored(ref)) {
				revert(AnnotationUtils.getModelSync(ref));
			}
		}
	}

	/**
	 * @return true if this change has been handled
	 */
	public boolean isHandled() {
		return this.handled;
	}

	/**
	 * @param handled_
	 *            true if this change has been handled
	 */
	public void setHandled(boolean handled_) {
		this.handled = handled_;
	}
}
