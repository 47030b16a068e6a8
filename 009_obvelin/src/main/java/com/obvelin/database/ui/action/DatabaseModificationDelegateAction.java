/*
 * Opens the database modification wizard for the connection behind the selected workspace file.
 * selectionChanged keeps the raw selection and takes its first element as the file. run maps the
 * end of the file name to a model kind (connection, schema, DTD, SQL, diagram or data), looks that
 * model up and takes its connection. It then makes sure the connection's schema is loaded before
 * opening the wizard. A failed lookup is logged with the file path and shown to the user, and run
 * stops. setActivePart must be called before run, because the wizard is initialized with the
 * stored part's workbench.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseModificationAction;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.DatabaseModificationWizard;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.DtdSynchronizer;
import com.obvelin.uml.database.DatabaseDataUtils;
import com.obvelin.uml.database.DatabaseDiagramUtils;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SqlFileManager;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPart;

public class DatabaseModificationDelegateAction {

	private IFile selectedFile;
	/**
	 * Kept whole so the wizard receives the same selection. run casts it to IStructuredSelection.
	 */
	private ISelection selection;
	private IWorkbenchPart workbenchPart;

	public DatabaseModificationDelegateAction(DatabaseModificationAction action) {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		workbenchPart = targetPart;
	}

	public void run(IAction action) {
		// With no first element there is nothing to modify.
		if (selectedFile == null) {
			return;
		}

		DatabaseConnection dbc = null;

		// The first matching ending decides the model kind. Connection, schema and data files
		// match their extension alone or followed by '.' and the secondary extension. DTD, SQL and
		// diagram files match only their plain extension.
		if (selectedFile
				.getFullPath()
				.lastSegment()
				.endsWith(
						"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-2$ //$NON-NLS-1$
				|| selectedFile.getFullPath().lastSegment().endsWith(
						"." + DatabaseConnection.FILE_EXTENSION)) { //$NON-NLS-1$
			dbc = SqlConnectionVerifier.findConnection(selectedFile);
			if (dbc == null) {
				DatabasePlugin.log(Messages4.getString(325)
						+ " " + selectedFile.getFullPath()); //$NON-NLS-1$
				ResourceLocator
						.showMessage(
								(Messages4.getString(324)),
								(Messages4.getString(325)));
				return;
			}
		} else if (selectedFile
				.getFullPath()
				.lastSegment()
				.endsWith(
						"." + DatabaseSchema.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-2$ //$NON-NLS-1$
				|| selectedFile.getFullPath().lastSegment().endsWith(
						"." + DatabaseSchema.FILE_EXTENSION)) { //$NON-NLS-1$
			DatabaseSchema schema = SchemaFiles.findSchema(selectedFile);
			if (schema == null) {
				DatabasePlugin.log(Messages4.getString(326) + " " //$NON-NLS-1$
						+ selectedFile.getFullPath());
				ResourceLocator
						.showMessage(
								(Messages4.getString(324)),
								(Messages4.getString(326)));
				return;
			}
			// A found schema, DTD, SQL, diagram or data model contributes its owning connection.
			dbc = schema.getConnection();
		} else if (selectedFile.getFullPath().lastSegment().endsWith(
				"." + DatabaseDTD.FILE_EXTENSION)) { //$NON-NLS-1$
			DatabaseDTD dtd = DtdSynchronizer.findDtd(selectedFile);
			if (dtd == null) {
				DatabasePlugin.log(Messages4.getString(327) + " " //$NON-NLS-1$
						+ selectedFile.getFullPath());
				ResourceLocator
						.showMessage(
								(Messages4.getString(324)),
								(Messages4.getString(327)));
				return;
			}
			dbc = dtd.getConnection();
		} else if (selectedFile.getFullPath().lastSegment().endsWith(
				"." + DatabaseSQL.FILE_EXTENSION)) { //$NON-NLS-1$
			DatabaseSQL sql = SqlFileManager.findSql(selectedFile);
			if (sql == null) {
				DatabasePlugin.log(Messages4.getString(438) + " " //$NON-NLS-1$
						+ selectedFile.getFullPath());
				ResourceLocator
						.showMessage((Messages4.getString(324)),
								(Messages4.getString(438)));
				return;
			}
			dbc = sql.getConnection();
		} else if (selectedFile.getFullPath().lastSegment().endsWith(
				"." + DatabaseDiagram.FILE_EXTENSION)) {
			DatabaseDiagram diagram = DatabaseDiagramUtils
					.findDiagram(selectedFile);
			if (diagram == null) {
				DatabasePlugin.log(Messages4.getString(439)
						+ " " //$NON-NLS-1$
						+ selectedFile.getFullPath());
				ResourceLocator.showMessage((Messages4
						.getString(324)),
						(Messages4.getString(439)));
				return;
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
				DatabasePlugin.log(Messages4.getString(688)
						+ " " //$NON-NLS-1$
						+ selectedFile.getFullPath());
				ResourceLocator.showMessage((Messages4
						.getString(324)),
						(Messages4.getString(688)));
				return;
			}
			dbc = data.getConnection();
		} else {
			return;
		}
		// The dbc chosen above is dereferenced here to get its schema.
		DatabaseSchema schema = dbc.getSchema();

		// The wizard opens when the connection has no schema, when its schema is already loaded,
		// or when loading it now succeeds. Because of the short-circuit, load runs only for a
		// schema that exists but is not yet loaded.
		if (schema == null || schema.isLoaded() || schema.load()) {
			DatabaseModificationWizard wizard = new DatabaseModificationWizard(
					dbc);
			wizard.init(workbenchPart.getSite().getWorkbenchWindow()
					.getWorkbench(), (IStructuredSelection) selection);

			WizardDialog wd = new WizardDialog(DatabasePlugin
					.getActiveWorkbenchShell(), wizard);
			wd.create();
			wd.open();
		} else {
			// A schema that fails to load is reported with the same message used for a schema file
			// whose model is not found.
			ResourceLocator.showMessage((Messages4
					.getString(324)),
					(Messages4.getString(326)));
		}
	}

	/**
	 * The selection is stored even when it is not structured, but then selectedFile is cleared, so
	 * run returns before using it.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		if (selection instanceof IStructuredSelection) {
			if (((IStructuredSelection) selection).getFirstElement() != null) {
				// Precondition: the first element must be an IFile, since it is cast without a
				// type check.
				selectedFile = (IFile) ((IStructuredSelection) selection)
						.getFirstElement();
			} else {
				selectedFile = null;
			}
		} else {
			selectedFile = null;
		}
	}

}
