/*
 * Finishes each AccessPointJob run: removes the item just handled from the queue, marks it
 * processed, refreshes the viewer, and schedules another run while items are still queued.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

class AccessPointJobListener extends JobChangeAdapter {

	final AccessPointJob owner;

	AccessPointJobListener(AccessPointJob owner) {
		this.owner = owner;
	}

	public void done(IJobChangeEvent event) {
		DependencyView.Item head;
		synchronized (owner.pending) {
			head = (DependencyView.Item) owner.pending.removeFirst();
		}
		owner.getModel().markProcessed(head);
		owner.scheduleRefresh();
		if (!owner.pending.isEmpty()) 
			owner.schedule();
	}
}
