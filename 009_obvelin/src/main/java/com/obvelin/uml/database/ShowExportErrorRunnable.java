/*
 * Shows an error dialog with a localized text and the caught Throwable; BookmarkExporter runs it
 * through syncExec on the display thread.
 */
package com.obvelin.uml.database;

class ShowExportErrorRunnable implements Runnable {
	final BookmarkExporter exporter;
	private final Throwable cause;

	ShowExportErrorRunnable(BookmarkExporter exporter, Throwable cause) {
		super();
		this.exporter = exporter;
		this.cause = cause;
	}

	public void run() {
		ResourceLocator.showErrorDialog(Messages4.getString(231), cause);
	}
}
