/*
 * Shows an error dialog with message 231 and the stored throwable. DatabaseDataWriter.write runs
 * it through syncExec when exporting or saving fails.
 */
package com.obvelin.uml.database;

/**
 * PRIVATE: Helper class for #write method
 */
class DataWriteErrorTask implements Runnable {

	final DatabaseDataWriter owner;
	private final Throwable error;

	DataWriteErrorTask(DatabaseDataWriter owner, Throwable exc) {
		this.owner = owner;
		error = exc;
	}

	public void run() {
		ResourceLocator.showErrorDialog(Messages4
				.getMessage(231),
				error);
	}

}
