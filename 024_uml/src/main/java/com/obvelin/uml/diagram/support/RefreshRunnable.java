package com.obvelin.uml.diagram.support;

/**
 * A callable job for refreshing the children of an editpart.
 */
class RefreshRunnable implements Runnable {
	final DependencyCountJob job;

	RefreshRunnable(DependencyCountJob job) {
		this.job = job;
	}

	public void run() {
		// Runs through UiThreadRunner only after the counts are stored, and refreshes the whole edit
		// part tree.
		EditPartRefresher.refreshTree(job.editPart);
	}

}
