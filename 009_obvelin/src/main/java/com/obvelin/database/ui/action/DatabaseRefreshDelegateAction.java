/*
 * Loads or reloads the connection and schema models for the files in the last structured
 * selection. For each file, the end of its name picks the model kind. A loaded model is reloaded
 * with reload(false), and an unloaded one is loaded. A file whose model cannot be found is logged
 * with its path and reported to the user. Non-file elements and files of other kinds are skipped,
 * and each file is handled on its own, so one failure does not stop the loop.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DatabaseRefreshDelegateAction {
	/**
	 * Replaced only by structured selections. Any other kind of selection leaves the previous one
	 * in place.
	 */
	private IStructuredSelection selection;

	public void run(IAction action) {
		// The field is null until the first structured selection arrives, and an empty selection
		// does nothing.
		if (selection == null || selection.isEmpty()) {
			return;
		}

		Object[] selectedFiles = selection.toArray();
		for (int i = 0; i < selectedFiles.length; i++) {
			if (selectedFiles[i] instanceof IFile) {
				IFile selectedFile = (IFile) selectedFiles[i];
				DatabaseConnection dbc = null;

				// A connection file ends with '.' plus the connection extension, alone or followed
				// by '.' and the secondary extension.
				if (selectedFile
						.getFullPath()
						.lastSegment()
						.endsWith(
								"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-2$ //$NON-NLS-1$
						|| selectedFile.getFullPath().lastSegment().endsWith(
								"." + DatabaseConnection.FILE_EXTENSION)) { //$NON-NLS-1$
					dbc = SqlConnectionVerifier.findConnection(selectedFile);
					if (dbc == null) {
						DatabasePlugin.log(Messages4
								.getString(325)
								+ " " + selectedFile.getFullPath()); //$NON-NLS-1$
						ResourceLocator
								.showMessage(
										(Messages4.getString(329)),
										(Messages4
												.getString(325)));
					} else if (dbc.isLoaded()) {
						if (!dbc.reload(false)) {
							continue;
						}
					} else {
						if (!dbc.load()) {
						}
						continue;
					}
				} else if (selectedFile
						.getFullPath()
						.lastSegment()
						.endsWith(
								"." + DatabaseSchema.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-2$ //$NON-NLS-1$
						|| selectedFile.getFullPath().lastSegment().endsWith(
								"." + DatabaseSchema.FILE_EXTENSION)) { //$NON-NLS-1$
					// Schema files follow the same naming rule, using the schema extension.
					DatabaseSchema schema = SchemaFiles
							.findSchema(selectedFile);
					if (schema == null) {
						DatabasePlugin.log(Messages4
								.getString(326)
								+ " " //$NON-NLS-1$
								+ selectedFile.getFullPath());
						ResourceLocator.showMessage(
								(Messages4.getString(329)),
								(Messages4.getString(326)));
					} else if (schema.isLoaded()) {
						if (!schema.reload(false)) {
						}
						continue;
					} else {
						if (!schema.load()) {
						}
						continue;
					}
				}
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}
}
