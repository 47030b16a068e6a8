/*
 * Refreshes the weight job's diagram edit model when run; the job submits it through
 * DisplayRunner.
 */
package com.obvelin.uml.dialogs;

class ModelRefreshRunnable implements Runnable {

	ModelRefreshRunnable(PackageWeightJob weightJob) {
		job = weightJob;
	}

	final PackageWeightJob job;

	public void run() {
		job.editModel.refresh();				
	}

}
