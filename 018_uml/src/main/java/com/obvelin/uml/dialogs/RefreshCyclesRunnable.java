/*
 * Runs on the UI thread after a cycle search, turning the job's found cycles into a changes
 * handler and showing its dialog.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

class RefreshCyclesRunnable implements Runnable {
	final RefreshCyclesJob job;
	private final List cycles;

	RefreshCyclesRunnable(RefreshCyclesJob job, List cycles) {
		this.job = job;
		this.cycles = cycles;
	}

	public void run() {
		CycleChangesHandler refreshOperation = this.job.createRefreshOperation(cycles);
		refreshOperation.showChangesDialog();
	}
}
