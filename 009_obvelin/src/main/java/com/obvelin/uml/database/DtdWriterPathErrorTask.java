/*
 * Runnable that saveFromPath passes to the display thread through syncExec to show an error dialog
 * for the Throwable it caught.
 */
package com.obvelin.uml.database;

/**
 * Displays an error.
 */
class DtdWriterPathErrorTask implements Runnable {
	DtdWriterPathErrorTask(final DtdFileWriter writer, final Throwable t) {
		this.error = t;
		this.writer = writer;
	}

	final DtdFileWriter writer;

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
