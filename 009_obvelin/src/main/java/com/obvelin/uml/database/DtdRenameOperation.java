/*
 * Applies a DTD rename from its property page in six monitored stages: an optional name clash
 * check, renaming and placing the DTD, updating it from the selected path, writing its owning
 * schema, refreshing the database when EclipseDatabase holds it, and recording the new saved
 * state. Results go back through element 0 of the caller's boolean array, which is set true only
 * at the very end. Each early return leaves it untouched, and monitor.done runs on every path.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.property.page.DatabaseDTDDelegatePropertyPage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DtdRenameOperation extends WorkspaceModifyOperation {

	final DatabaseDTDDelegatePropertyPage page;
	private final boolean[] result;// result[0] is set once the rename has completed

	public DtdRenameOperation(DatabaseDTDDelegatePropertyPage dtdPage,
			final boolean[] results) {
		this.page = dtdPage;
		this.result = results;
	}

	public void execute(final IProgressMonitor monitor) {
		try {
			monitor.beginTask(Messages4.getString(1389), 6);
			// The clash check runs only for an attached DTD that does not become the own DTD and
			// whose name differs from the saved one.
			if (DatabaseDTDDelegatePropertyPage.getDTDOf(page).isAttached()
					&& !DatabaseDTDDelegatePropertyPage.getSchemaPageOf(page)
							.isOwnDtdSelected()) {
				if (DatabaseDTDDelegatePropertyPage.getSchemaPageOf(page).getNameText()
						.compareTo(
								DatabaseDTDDelegatePropertyPage.getDTDOf(page)
										.getPreviousName()) != 0) {
					final boolean unused;
					// When the schema is held by EclipseDatabase, the name is checked against the
					// DTD's folder path; otherwise the DTD's parent is used as a workspace
					// container.
					if (DatabaseDTDDelegatePropertyPage.getDTDOf(page).getSchema()
							.getParent() instanceof EclipseDatabase)
						unused = CollectionUtil.isNameUnused(
								DatabaseDTDDelegatePropertyPage.getDTDOf(page)
										.getFilePath().removeLastSegments(1),
								DatabaseDTDDelegatePropertyPage
										.getSchemaPageOf(page).getNameText());
					else
						unused = ResourceLocator
								.isNameUnused((IContainer) DatabaseDTDDelegatePropertyPage
										.getDTDOf(page).getParent(),
										DatabaseDTDDelegatePropertyPage
												.getSchemaPageOf(page).getNameText());
					// A taken name shows the clash message and stops before the DTD is changed.
					if (unused == false) {
						ResourceLocator.showMessage(Messages4.getString(220),
								new StringBuilder(String.valueOf(Messages4
										.getString(303)))
										.append("->")
										.append(
												DatabaseDTDDelegatePropertyPage
														.getSchemaPageOf(page)
														.getNameText()).toString());
						return;
					}
				}
			}
			monitor.worked(1);
			// From here the DTD is changed in memory, and later failures return without restoring
			// its old name or path.
			DatabaseDTDDelegatePropertyPage.getDTDOf(page).setName(
					DatabaseDTDDelegatePropertyPage.getSchemaPageOf(page).getNameText());
			// The own DTD selected (detached), or asked for while not attached: the DTD loses its
			// parent and moves to the default path, as the DTD wizard page does.
			if ((DatabaseDTDDelegatePropertyPage.getSchemaPageOf(page).isOwnDtdSelected() && !DatabaseDTDDelegatePropertyPage
					.getDTDOf(page).isAttached())
					|| DatabaseDTDDelegatePropertyPage.getSchemaPageOf(page)
							.isOwnDtdSelected()) {
				DatabaseDTDDelegatePropertyPage.getDTDOf(page).setParent(null);
				DatabaseDTDDelegatePropertyPage.getDTDOf(page).setFilePath(
						DatabasePaths.getDefaultPath());
			} else if (DatabaseDTDDelegatePropertyPage.getDTDOf(page).getSchema()
					.getParent() instanceof EclipseDatabase) {
				// For a schema under EclipseDatabase, the DTD is parented to the default
				// EclipseDatabase and placed beside the schema file, e.g. schema /w/db/s with name
				// d gives /w/db/d.
				DatabaseDTDDelegatePropertyPage.getDTDOf(page).setParent(
						EclipseDatabase.getDefault());
				DatabaseDTDDelegatePropertyPage.getDTDOf(page).setFilePath(
						DatabaseDTDDelegatePropertyPage.getDTDOf(page).getSchema()
								.getFilePath().removeLastSegments(1).append(
										DatabaseDTDDelegatePropertyPage
												.getSchemaPageOf(page).getNameText()));
			} else {
				// Otherwise a DTD without a parent takes the schema's parent, and its path is that
				// container's location plus the new name.
				if (DatabaseDTDDelegatePropertyPage.getDTDOf(page).getParent() == null)
					DatabaseDTDDelegatePropertyPage.getDTDOf(page).setParent(
							DatabaseDTDDelegatePropertyPage.getDTDOf(page).getSchema()
									.getParent());
				DatabaseDTDDelegatePropertyPage.getDTDOf(page).setFilePath(
						((IContainer) DatabaseDTDDelegatePropertyPage.getDTDOf(
								page).getParent()).getLocation().append(
								DatabaseDTDDelegatePropertyPage
										.getSchemaPageOf(page).getNameText()));
			}
			monitor.worked(1);
			try {
				// Rebuilds the DTD from the path chosen on the page; a failure ends the run
				// without being logged here.
				DtdSynchronizer.updateDtd(DatabaseDTDDelegatePropertyPage
						.getDTDOf(page), DatabaseDTDDelegatePropertyPage
						.getSchemaPageOf(page).getSelectedPath(), false, monitor);
			} catch (Throwable t) {
				return;
			}
			monitor.worked(1);
			try {
				// The schema is rewritten after the DTD, and a failure here is logged with its
				// message before returning.
				SchemaFiles.writeSchema(DatabaseDTDDelegatePropertyPage
						.getDTDOf(page).getSchema(), monitor);
			} catch (Throwable t) {
				DatabasePlugin.log(String.valueOf(t.getMessage()), t);
				return;
			}
			monitor.worked(1);
			// Only a database held by EclipseDatabase is refreshed; the tick below counts in
			// either case.
			if (DatabaseDTDDelegatePropertyPage.getDTDOf(page).getSchema().getDatabase()
					.getParent() instanceof EclipseDatabase)
				CollectionUtil.refresh(DatabaseDTDDelegatePropertyPage.getDTDOf(page)
						.getSchema().getDatabase());
			monitor.worked(1);
			// The saved state changes last, so after any earlier failure the next check still
			// compares against the old name.
			DatabaseDTDDelegatePropertyPage.getDTDOf(page).markClean();
			DatabaseDTDDelegatePropertyPage.getDTDOf(page).setPreviousName(
					DatabaseDTDDelegatePropertyPage.getDTDOf(page).getFileName());
			DatabaseDTDDelegatePropertyPage.getDTDOf(page).setSavedPath(
					DatabaseDTDDelegatePropertyPage.getDTDOf(page).getFilePath());
			monitor.worked(1);
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
