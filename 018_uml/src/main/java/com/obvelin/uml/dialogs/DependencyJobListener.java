/*
 * Forwards the collector job's start and finish events to the content provider, which relays them
 * to its run-state listeners.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

class DependencyJobListener extends JobChangeAdapter {
	final DependencyContentProvider owner;

	DependencyJobListener(DependencyContentProvider owner) {
		super();
		this.owner = owner;
	}

	public void done(IJobChangeEvent event) {
		owner.notifyStopped();
	}

	public void aboutToRun(IJobChangeEvent event) {
		owner.notifyStarted();
	}
}
