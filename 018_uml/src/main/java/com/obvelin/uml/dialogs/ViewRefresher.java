/*
 * Refreshes the dependency viewer on the UI thread when a job posts it. It skips the refresh when
 * there is no viewer or its control is disposed, and prints runtime errors instead of letting them
 * reach the display loop.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.Viewer;

class ViewRefresher implements Runnable {

	final DependencyViewJob job;
	private final Viewer viewer;

	ViewRefresher(DependencyViewJob owner, Viewer viewer) {
		this.job = owner;
		this.viewer = viewer;
	}

	public void run() {
		try {
			if (viewer != null && !viewer.getControl().isDisposed()) {
				viewer.refresh();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
