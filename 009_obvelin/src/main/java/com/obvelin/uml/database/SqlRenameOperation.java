/*
 * Applies an SQL file rename from its property page in four monitored stages: a name clash check,
 * renaming the model and its path, regenerating the file, writing the connection file, and
 * recording the new saved state. Element 0 of the caller's boolean array becomes true only after
 * all of them pass. Early returns leave it untouched, and monitor.done runs on every path.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseSQLDelegatePropertyPage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class SqlRenameOperation extends WorkspaceModifyOperation {

	final DatabaseSQLDelegatePropertyPage page;
	private final boolean[] result;// result[0] is set once the rename has completed

	public SqlRenameOperation(
			DatabaseSQLDelegatePropertyPage sqlPage,
			final boolean[] results) {
		this.page = sqlPage;
		this.result = results;
	}

	public void execute(final IProgressMonitor monitor) {
		try {
			monitor.beginTask(Messages4.getString(1395), 4);
			// True when the page name equals the saved name, so an unchanged name passes without a
			// lookup.
			boolean unused=DatabaseSQLDelegatePropertyPage.sqlPageOf(page).getFileName()
					.compareTo(DatabaseSQLDelegatePropertyPage.sqlOf(page).getPreviousName()) == 0;
			if (DatabaseSQLDelegatePropertyPage.sqlPageOf(page).getFileName()
					.compareTo(DatabaseSQLDelegatePropertyPage.sqlOf(page).getPreviousName()) != 0)
				if (DatabaseSQLDelegatePropertyPage.sqlOf(page).getParent() instanceof IContainer)
					unused = ResourceLocator
							.isNameUnused(
									(IContainer) DatabaseSQLDelegatePropertyPage
											.sqlOf(page).getParent(),
									DatabaseSQLDelegatePropertyPage
											.sqlPageOf(page).getFileName());
			// A taken name shows the clash message and stops before anything changes.
			if (unused == false) {
				ResourceLocator.showMessage(Messages4.getString(220),
						new StringBuilder(String.valueOf(Messages4.getString(303)))
								.append("->").append(
										DatabaseSQLDelegatePropertyPage
												.sqlPageOf(page).getFileName()).toString());
				return;
			}
			monitor.worked(1);
			DatabaseSQLDelegatePropertyPage.sqlOf(page).setName(
					DatabaseSQLDelegatePropertyPage.sqlPageOf(page).getFileName());
			// Same folder, new last segment: /p/sql/a renamed to b becomes /p/sql/b.
			DatabaseSQLDelegatePropertyPage.sqlOf(page)
					.setFilePath(
							DatabaseSQLDelegatePropertyPage.sqlOf(
									page).getFilePath()
									.removeLastSegments(1).append(
											DatabaseSQLDelegatePropertyPage
													.sqlPageOf(page)
													.getFileName()));
			try {
				// Regenerates the file at the new path; a failure returns with the new name and
				// path left in memory.
				SqlFileManager.regenerateFile(DatabaseSQLDelegatePropertyPage
						.sqlOf(page), monitor);
			} catch (Throwable t) {
				return;
			}
			monitor.worked(1);
			try {
				SqlConnectionVerifier.createConnectionFile(
						DatabaseSQLDelegatePropertyPage.sqlOf(page).getConnection(),
						monitor);
			} catch (Throwable t) {
				return;
			}
			monitor.worked(1);
			// Recorded last, so after any failure the next clash check still compares against the
			// old name.
			DatabaseSQLDelegatePropertyPage.sqlOf(page).markClean();
			DatabaseSQLDelegatePropertyPage.sqlOf(page).setPreviousName(
					DatabaseSQLDelegatePropertyPage.sqlOf(page).getFileName());
			DatabaseSQLDelegatePropertyPage.sqlOf(page).setSavedPath(
					DatabaseSQLDelegatePropertyPage.sqlOf(page).getFilePath());
			monitor.worked(1);
			result[0] = true;
		} finally {
			monitor.done();
		}
	}

}
