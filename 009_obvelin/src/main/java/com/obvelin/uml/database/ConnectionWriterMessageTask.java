/*
 * Runnable that ConnectionFileWriter.save runs on the display thread when the connection
 * serializes to null, showing a fixed message before save returns false.
 */
package com.obvelin.uml.database;

/**
 * Display a message.
 */
class ConnectionWriterMessageTask implements Runnable {
	ConnectionWriterMessageTask(final ConnectionFileWriter writer) {
		this.writer = writer;
	}

	final ConnectionFileWriter writer;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		ResourceLocator.showMessage(Messages4.getString(215),
				Messages4.getString(38));
	}
}
