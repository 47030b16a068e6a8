package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * Applies Java element changes to the UML model of one project. Changes queued by the resource
 * listener are undone and executed between beginUpdate and endUpdate.
 */
public abstract class ProjectOperationBase {

	public abstract void beginUpdate();

	public abstract void endUpdate(IProgressMonitor monitor);

	public abstract void addElement(IJavaElement element, boolean option);

	public abstract void undoAddElement(IJavaElement element);

	public abstract void removeElement(IJavaElement element);

	public abstract void undoRemoveElement(IJavaElement element);

	public abstract void moveElement(IJavaElement fromElement, IJavaElement toElement);

	public abstract void undoMoveElement(IJavaElement fromElement, IJavaElement toElement);

	public abstract void replaceElement(IJavaElement fromElement, IJavaElement toElement);

	public abstract void undoReplaceElement(IJavaElement fromElement, IJavaElement toElement);

	public abstract void changeType(IType type, boolean option);

	public abstract void undoChangeType(IType type);
}
