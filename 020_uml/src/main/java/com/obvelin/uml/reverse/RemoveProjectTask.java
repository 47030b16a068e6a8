/*
 * Defers telling the notifier that a project was removed until the Runnable executes.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractPlatformEventNotifier;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Remove Project runnable.
 *
 */
public class RemoveProjectTask implements Runnable {

	final AbstractPlatformEventNotifier notifier;
	private final IResource resource;

	public RemoveProjectTask(AbstractPlatformEventNotifier notifier,
			IResource resource) {
		super();
		this.notifier = notifier;
		this.resource = resource;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The resource is cast to IProject at run time; a file or folder makes this throw
		// ClassCastException.
		notifier.removeProject((IProject) resource);
	}
}
