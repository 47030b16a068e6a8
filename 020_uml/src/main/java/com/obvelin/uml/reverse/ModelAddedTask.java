/*
 * Wraps a model-added notification for one file as a Runnable, so it can be queued and run later
 * instead of at the moment the change is seen.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractPlatformEventNotifier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * A model added runnable.
 *
 */
public class ModelAddedTask implements Runnable {

	final AbstractPlatformEventNotifier notifier;
	private final IResource resource;

	public ModelAddedTask(AbstractPlatformEventNotifier notifier,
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
		// The resource is cast to IFile only when the task runs. A folder or project therefore
		// fails here with a ClassCastException, not when the task is built.
		notifier.modelAdded((IFile) resource);
	}
}
