/*
 * Defers a model-changed notification for one file until the Runnable is executed.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractPlatformEventNotifier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * A changed model runnable.
 *
 */
public class ModelChangedTask implements Runnable {

	final AbstractPlatformEventNotifier notifier;
	private final IResource resource;

	public ModelChangedTask(AbstractPlatformEventNotifier notifier,
			IResource resource) {
		super();
		this.notifier = notifier;
		this.resource = resource;
	}

	public void run() {
		// The cast happens at run time; any resource that is not a file throws ClassCastException
		// here.
		notifier.modelChanged((IFile) resource);
	}
}
