/*
 * Serializes the shared DatabaseBookmarks instance to bytes and writes them to the bookmarks file
 * from DefaultSettings. On success it advances an optional progress monitor by one unit. Failures
 * are shown to the user through runnables run synchronously on the workbench display, and the
 * method then returns false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseBookmarks;

import java.io.FileOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class BookmarkExporter {
	private DatabaseBookmarks bookmarks;
	public BookmarkExporter() {
		super();
		bookmarks = DatabaseBookmarks.getInstance();
	}

	public boolean export(IProgressMonitor monitor) {
		if (monitor != null)
			monitor.subTask(Messages4.getString(1013));
		try {
			byte[] b = bookmarks.toByteArray();
			// A null byte array means there is nothing to export, so an info message is shown and
			// the bookmarks file is neither created nor overwritten.
			if (b == null) {
				DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
						new ShowExportInfoRunnable(this));
				return false;
			}
			FileOutputStream out = new FileOutputStream(DefaultSettings.getBookmarksFile());
			try {
				out.write(b);
				out.flush();
			} finally {
				out.close();
			}
		} catch (Throwable t) {
			DatabasePlugin.log(Messages4.getString(233), t);
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
					new ShowExportErrorRunnable(this, t));
			return false;
		}
		if (monitor != null)
			monitor.worked(1);
		return true;
	}
}
