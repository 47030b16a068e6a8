/*
 * Reverse-engineers the database behind each selected file into its schema. run walks the last
 * structured selection, maps each file name to a model kind, and finds that model and its owning
 * connection. It then either creates a new schema next to the connection or prepares the existing
 * schema. After that it runs the create operation, saves the connection's schemas and validates
 * the schema. A failed lookup is logged, shown to the user, and the loop moves on, but a failure
 * while creating the schema or preparing the reverse ends the whole run. setActivePart does
 * nothing, so this action needs no workbench part.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.DtdSynchronizer;
import com.obvelin.uml.database.DatabaseDataUtils;
import com.obvelin.uml.database.DatabaseDiagramUtils;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SqlFileManager;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

public class DatabaseReverseDelegateAction {
	/**
	 * Replaced only by structured selections. Other selection kinds keep the previous one.
	 */
	private IStructuredSelection selection;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void run(IAction action) {
		// The field is null until a structured selection arrives, and an empty selection does
		// nothing.
		if (selection == null || selection.isEmpty()) {
			return;
		}

		Object[] selectedFiles = selection.toArray();
		for (int i = 0; i < selectedFiles.length; i++) {
			if (selectedFiles[i] instanceof IFile) {
				IFile selectedFile = (IFile) selectedFiles[i];
				DatabaseConnection dbc = null;

				if (selectedFile
						.getFullPath()
						.lastSegment()
						.endsWith(
								"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-2$ //$NON-NLS-1$
						|| selectedFile.getFullPath().lastSegment().endsWith(
								"." + DatabaseConnection.FILE_EXTENSION)) { //$NON-NLS-1$
					// If the connection is not found, dbc stays null and the shared check after
					// the branches reports it.
					dbc = SqlConnectionVerifier.findConnection(selectedFile);
				} else if (selectedFile
						.getFullPath()
						.lastSegment()
						.endsWith(
								"." + DatabaseSchema.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-2$ //$NON-NLS-1$
						|| selectedFile.getFullPath().lastSegment().endsWith(
								"." + DatabaseSchema.FILE_EXTENSION)) { //$NON-NLS-1$
					DatabaseSchema schema = SchemaFiles
							.findSchema(selectedFile);
					if (schema == null) {
						DatabasePlugin.log((Messages4
								.getString(326))
								+ " " //$NON-NLS-1$
								+ selectedFile.getFullPath());
						ResourceLocator
								.showMessage(
										(Messages4.getString(330)),
										(Messages4
												.getString(326)));
						continue;
					}
					dbc = schema.getConnection();
				} else if (DatabaseDTD.FILE_EXTENSION.equals(
						selectedFile.getFullPath().getFileExtension())) {
					DatabaseDTD dtd = DtdSynchronizer.findDtd(selectedFile);
					if (dtd == null) {
						DatabasePlugin.log(Messages4
								.getString(327)
								+ " " //$NON-NLS-1$
								+ selectedFile.getFullPath());
						ResourceLocator
								.showMessage(
										(Messages4.getString(330)),
										(Messages4
												.getString(327)));
						continue;
					}
					dbc = dtd.getConnection();
				} else if (DatabaseSQL.FILE_EXTENSION.equals(
						selectedFile.getFullPath().getFileExtension())) {
					DatabaseSQL sql = SqlFileManager.findSql(selectedFile);
					if (sql == null) {
						DatabasePlugin.log(Messages4
								.getString(438)
								+ " " //$NON-NLS-1$
								+ selectedFile.getFullPath());
						ResourceLocator.showMessage(
								(Messages4.getString(330)),
								(Messages4.getString(438)));
						continue;
					}
					dbc = sql.getConnection();
				} else if (selectedFile.getFullPath().lastSegment().endsWith(
						"." + DatabaseDiagram.FILE_EXTENSION)) {
					DatabaseDiagram diagram = DatabaseDiagramUtils
							.findDiagram(selectedFile);
					if (diagram == null) {
						DatabasePlugin.log(Messages4
								.getString(439)
								+ " " //$NON-NLS-1$
								+ selectedFile.getFullPath());
						ResourceLocator
								.showMessage(
										(Messages4.getString(330)),
										(Messages4
												.getString(439)));
						continue;
					}
					dbc = diagram.getConnection();

				} else if (selectedFile
						.getFullPath()
						.lastSegment()
						.endsWith(
								"." + DatabaseData.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-2$ //$NON-NLS-1$
						|| selectedFile.getFullPath().lastSegment().endsWith(
								"." + DatabaseData.FILE_EXTENSION)) { //$NON-NLS-1$
					DatabaseData data = DatabaseDataUtils
							.findDatabaseData(selectedFile);
					if (data == null) {
						DatabasePlugin.log(Messages4
								.getString(688)
								+ " " //$NON-NLS-1$
								+ selectedFile.getFullPath());
						ResourceLocator.showMessage(
								(Messages4.getString(330)),
								(Messages4.getString(688)));
						continue;
					}
					dbc = data.getConnection();
				} else {
					// Any other file is skipped without a message.
					continue;
				}

				// Every branch can end up here. A connection that is missing, including a null
				// connection from a found model, is reported like a missing connection file, and
				// the loop continues.
				if (dbc == null) {
					DatabasePlugin.log(Messages4
							.getString(325)
							+ " " + selectedFile.getFullPath()); //$NON-NLS-1$
					ResourceLocator
							.showMessage(
									(Messages4.getString(330)),
									(Messages4
											.getString(325)));
				} else {
					if (dbc.getSchema() == null) {
						// no schema yet: create one next to the connection
						DatabaseSchema schema = new DatabaseSchema(dbc
								.getParent());
						// The new schema takes the connection's name. Its location is the parent's
						// location plus that name, '.', and the schema's full extension; for a
						// connection named orders, that is orders.<full extension> in the same
						// folder.
						schema.setName(dbc.getName());
						// The connection's parent is cast to IContainer to get a filesystem
						// location.
						schema.setLocation(((IContainer) dbc.getParent()).getLocation()
								.append(
										dbc.getName() + "."
												+ DatabaseSchema.getFullExtension()));
						schema.setConnection(dbc);
						// The schema is marked dirty before create. If create fails, or if
						// attaching the schema to the connection fails, run returns and no later
						// file is processed.
						schema.setDirty(true);
						if (!schema.create()) {
							return;
						}
						if (!dbc.addChildren(schema)) {
							DatabasePlugin.log((Messages4
									.getString(1437)));
							return;
						}
						schema.initialize();
						// The saved location is set before the previous location, because the
						// previous location is copied from the saved one.
						schema.setSavedLocation(schema.getLocation());
						schema.setPreviousLocation(schema.getSavedLocation());
					} else {
						// An existing schema is prepared for reverse with prepareReverse(true). A
						// false result ends the whole run.
						if (!dbc.prepareReverse(true)) {
							return;
						}
					}
					// After either branch, the create operation runs for the connection, all of
					// its schemas are saved, and the schema that getSchema returns is validated.
					SqlConnectionVerifier.runCreateOperation(dbc);
					SchemaFiles.saveAllSchemas(dbc);
					dbc.getSchema().validate();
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
