/*
 * Shows a message built from two localized strings; BookmarkExporter runs it synchronously when
 * there are no bookmark bytes to export.
 */
package com.obvelin.uml.database;

class ShowExportInfoRunnable implements Runnable {
	final BookmarkExporter exporter;

	ShowExportInfoRunnable(BookmarkExporter exporter) {
		super();
		this.exporter = exporter;
	}

	public void run() {
		ResourceLocator.showMessage(
				Messages4.getString(482),
				Messages4.getString(483));
	}
}
