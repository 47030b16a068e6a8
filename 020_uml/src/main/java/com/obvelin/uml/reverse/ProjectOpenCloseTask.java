/*
 * Tells the notifier that a project was opened or closed, and decides which of the two only when
 * the Runnable executes.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractPlatformEventNotifier;

import org.eclipse.core.resources.IProject;

/**
 * Open or close project runnable.
 */
public class ProjectOpenCloseTask implements Runnable {
	final AbstractPlatformEventNotifier notifier;
	private final IProject project;

	public ProjectOpenCloseTask(AbstractPlatformEventNotifier notifier,
			IProject project) {
		super();
		this.notifier = notifier;
		this.project = project;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The state is read at run time, not at construction. If the project toggles in between,
		// the notifier is given its current state.
		if (project.isOpen()) {
			notifier.openProject(project);
		} else {
			notifier.closeProject(project);
		}
	}
}
