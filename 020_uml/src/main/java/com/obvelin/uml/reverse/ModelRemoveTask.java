/*
 * Defers a model-removal notification for one file, so the notifier is told only when the Runnable
 * is executed.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractPlatformEventNotifier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Remove a model runnable.
 */
public class ModelRemoveTask implements Runnable {

	final AbstractPlatformEventNotifier notifier;
	private final IResource resource;

	public ModelRemoveTask(AbstractPlatformEventNotifier notifier,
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
		// The resource must be a file; a project or folder makes this cast throw
		// ClassCastException when the task runs.
		notifier.modelRemove((IFile) resource);
	}
}
