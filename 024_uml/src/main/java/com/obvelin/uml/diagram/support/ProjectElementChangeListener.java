/*
 * Listens for Java model changes and runs a library synchronization for the project edit part when
 * a Java project's classpath changed. The helper picks the changed element from the delta, and the
 * listener checks that it is a project.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.SynchronizeLibrariesCommand;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;

public class ProjectElementChangeListener implements IElementChangedListener {

	final ProjectEditPart editPart;

	public ProjectElementChangeListener(ProjectEditPart editPart) {
		this.editPart = editPart;
	}

	public void elementChanged(ElementChangedEvent event) {
		Object eventSource = event.getSource();
		// Only events whose source is a delta are examined; other sources are ignored.
		if (eventSource instanceof IJavaElementDelta) {
			IJavaElement project = findChangedElement((IJavaElementDelta) eventSource);
			if (project != null
					&& project.getElementType() == IJavaElement.JAVA_PROJECT) {
				// A fresh command is built for each matching event.
				new SynchronizeLibrariesCommand(editPart).runSynchronization();
			}
		}
	}

	/**
	 * Returns the element of the first changed child when its flags mark a classpath change, and
	 * null otherwise, including when there are no changed children. Only that first child is
	 * inspected, so changes reported on later children do not trigger synchronization.
	 */
	private IJavaElement findChangedElement(IJavaElementDelta delta) {
		IJavaElementDelta[] changedChildren = delta.getChangedChildren();
		if (changedChildren.length == 0) {
			return null;
		}
		IJavaElementDelta firstChild = changedChildren[0];
		if ((firstChild.getFlags() & IJavaElementDelta.F_CLASSPATH_CHANGED) != 0) {
			return firstChild.getElement();

		}
		return null;
	}
}
