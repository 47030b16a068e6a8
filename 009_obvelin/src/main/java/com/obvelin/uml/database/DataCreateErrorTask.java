/*
 * Shows an error dialog with message 231 and the stored throwable. DatabaseDataWriter.writeWithDtd
 * runs it through syncExec when creating the data file fails.
 */
package com.obvelin.uml.database;

/**
 * PRIVATE: Helper class for #writeWithDtd method
 */
class DataCreateErrorTask implements Runnable {

	final DatabaseDataWriter owner;
	private final Throwable error;

	DataCreateErrorTask(DatabaseDataWriter owner, Throwable exc) {
		this.owner = owner;
		error = exc;
	}

	public void run() {
		ResourceLocator.showErrorDialog(Messages4
				.getMessage(231),
				error);
	}

}
