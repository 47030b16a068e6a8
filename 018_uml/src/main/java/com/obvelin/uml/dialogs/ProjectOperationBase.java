package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * Applies Java element changes to the UML model of one project. Changes queued by the resource
 * listener are undone and executed between beginUpdate and endUpdate. This base applies none
 * (the disabled model's operation); the project model overrides every method.
 */
public abstract class ProjectOperationBase {

	public void beginUpdate() {
	}

	public void endUpdate(IProgressMonitor monitor) {
	}

	public void addElement(IJavaElement element, boolean option) {
	}

	public void undoAddElement(IJavaElement element) {
	}

	public void removeElement(IJavaElement element) {
	}

	public void undoRemoveElement(IJavaElement element) {
	}

	public void moveElement(IJavaElement fromElement, IJavaElement toElement) {
	}

	public void undoMoveElement(IJavaElement fromElement, IJavaElement toElement) {
	}

	public void replaceElement(IJavaElement fromElement, IJavaElement toElement) {
	}

	public void undoReplaceElement(IJavaElement fromElement, IJavaElement toElement) {
	}

	public void changeType(IType type, boolean option) {
	}

	public void undoChangeType(IType type) {
	}
}
