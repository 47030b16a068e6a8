/*
 * Runs one bookmark export with a new BookmarkExporter and returns its result; when info logging
 * is enabled it logs the target file path whether or not the export succeeded.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExportRunner {
	public static boolean runExport(final IProgressMonitor monitor) {
		BookmarkExporter exporter = new BookmarkExporter();
		boolean success = exporter.export(monitor);
		if (DatabasePlugin.getPlugin().isInfoEnabled())
			DatabasePlugin.info(Messages4.getString(1010) + " " + DefaultSettings.getBookmarksFile() + " " + Messages4.getString(744));
		return success; 
	}
}
