/*
 * Base for the dependency view's background jobs. run lowers the thread priority and calls the
 * subclass's doWork. scheduleRefresh posts the viewer refresh to the UI thread. The model must be
 * set with setModel before the job runs, since subclasses read it through getModel.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;

public abstract class DependencyViewJob extends Job {

	private DependencyViewModel model;
	private final Runnable refreshRunnable;

	public DependencyViewJob(String name, Viewer viewer) {
		super(name);
		refreshRunnable = new ViewRefresher(this, viewer);
	}

	/**
	 * A RuntimeException from doWork is printed rather than rethrown, so the job always ends with
	 * OK status and its change listeners still get done.
	 */
	protected final IStatus run(IProgressMonitor monitor) {
		if (getThread() != null)
			getThread().setPriority(Thread.MIN_PRIORITY);
		try {
			doWork();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return Status.OK_STATUS;
	}

	protected abstract void doWork();

	protected void scheduleRefresh() {
		// asyncExec returns at once and runs the refresher later on the UI thread, so background
		// code never touches the viewer directly.
		Display.getDefault().asyncExec(refreshRunnable);
	}

	public final DependencyViewModel getModel() {
		return model;
	}

	public final void setModel(DependencyViewModel model) {
		this.model = model;
	}
}
