/*
 * When a DependencyCollectorJob ends and still reports itself running, looks up the view model for
 * its model's adaptor.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

class JobCompletionListener extends JobChangeAdapter {
	final DependencyCollectorJob collector;

	JobCompletionListener(DependencyCollectorJob job) {
		collector = job;
	}

	public void done(IJobChangeEvent event) {
		if (collector.isRunning()) {
			DependencyViewModel
					.forAdaptor(collector.getModel().getAdaptor());
		}
	}
}
