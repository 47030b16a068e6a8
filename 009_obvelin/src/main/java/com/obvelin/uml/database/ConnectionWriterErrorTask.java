/*
 * Runnable that ConnectionFileWriter.save passes to the display thread through syncExec after a
 * failed write, showing an error dialog for the caught Throwable.
 */
package com.obvelin.uml.database;

/**
 * Display an error.
 */
class ConnectionWriterErrorTask implements Runnable {
	ConnectionWriterErrorTask(final ConnectionFileWriter writer, final Throwable t) {
		this.error = t;
		this.writer = writer;
	}

	final ConnectionFileWriter writer;

	private final Throwable error;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		ResourceLocator.showErrorDialog(Messages4.getString(231), error);
	}
}
