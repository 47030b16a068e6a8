/*
 * Turns Java element move and rename notifications into work on a PendingChangeQueue, which the
 * constructor creates with this listener. notifyChange queues a move for the changed pair, then
 * handleElementChange climbs both parent chains while the names match and queues a replace for the
 * first pair whose names differ. runNotifier runs the queue, isQueueEmpty reads its pending
 * operations, and resetTrackers unregisters both trackers.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.dialogs.AnnotationUtil;
import com.obvelin.uml.dialogs.JavaResourceListener;
import com.obvelin.uml.dialogs.LateElementListener;
import com.obvelin.uml.dialogs.PendingChangeQueue;
import com.obvelin.uml.dialogs.ResourceElementListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class JavaResourceChangeListener implements JavaResourceListener {

	public PendingChangeQueue notifier;
	/**
	 * Field initializers run before the constructor body, so both trackers receive this listener
	 * while notifier is still null.
	 */
	protected LateElementListener elementTracker = new LateElementListener(this);
	protected ResourceElementListener projectTracker = new ResourceElementListener(this);

	public void notifyChange(IProject project, IJavaElement fromElement, IJavaElement toElement, boolean fromWorkspace) {
		notifier.queueMove(project, fromElement, toElement, fromWorkspace);
		handleElementChange(project, fromElement, toElement, fromWorkspace);
	}

	/**
	 * Example: p.a.Foo moved to p.b.Foo has the equal name Foo on both sides, so the parents,
	 * packages p.a and p.b, are compared next; their names differ, and the replace is queued for
	 * the two packages.
	 */
	protected void handleElementChange(IProject project, IJavaElement fromElement, IJavaElement toElement, boolean fromWorkspace) {
		if (fromElement.getElementName().equals(toElement.getElementName())) {
			handleElementChange(project, fromElement.getParent(), toElement.getParent(), fromWorkspace);
		} else {
			notifier.queueReplace(project, fromElement, toElement, fromWorkspace);
		}

	}

	public boolean shouldIgnoreProject(IProject project) {
		// only open, tracked projects backed by an existing Java project are handled
		if (project != null && project.isOpen() && AnnotationUtil.isTracked(project) && !AnnotationUtil.isExcluded(project)) {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null && javaProject.exists()) {
				return false;
			}
			return true;
		}
		return true;
	}

	public JavaResourceChangeListener() {
		notifier = new PendingChangeQueue(this);
	}

	public void runNotifier() {
		notifier.run();
	}

	public void resetTrackers() {
		elementTracker.unregister();
		projectTracker.unregister();
	}

	public boolean isQueueEmpty() {
		return notifier.pendingOperations.isEmpty();
	}
}
