/*
 * Finds the database schema behind a selected workspace file and opens the Torque mapping import
 * wizard on that schema's children. setSelection records the selection and takes its first element
 * as the file. setPart records the workbench part, which importMapping uses to reach the
 * workbench. importMapping picks a lookup by the file name's ending or extension. On each failure
 * it logs a message with the file path, shows that message under a common title and returns
 * without opening the wizard. A schema that has neither tables nor views also stops the import.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseTorqueMappingImportAction;
import com.obvelin.database.external.DatabaseTorqueMappingImportWizard;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.DatabaseDataUtils;
import com.obvelin.uml.database.DatabaseDiagramUtils;
import com.obvelin.uml.database.DtdSynchronizer;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.SqlFileManager;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPart;

public class DatabaseTorqueMappingImportDelegateAction {

	/**
	 * Set by setPart; importMapping dereferences it once all checks pass, so it must be set before
	 * an import reaches the wizard.
	 */
	private IWorkbenchPart part;

	private ISelection selection;

	/**
	 * First element of the last non-empty structured selection, or null otherwise; a null file
	 * makes importMapping return at once.
	 */
	private IFile file;

	public DatabaseTorqueMappingImportDelegateAction(
			DatabaseTorqueMappingImportAction action) {
	}

	public void setPart(IAction action, IWorkbenchPart part) {
		this.part = part;
	}

	public void importMapping(IAction action) {
		if (file == null) {
			return;
		}
		DatabaseSchema schema = null;

		// Branches are tested in order and the first match wins: connection, schema, DTD, SQL,
		// diagram, data. Connection, schema and data files match either the plain extension or
		// that extension followed by the secondary one. Diagrams match only the plain ending. DTD
		// and SQL files compare the path's last extension exactly.
		if (file.getFullPath().lastSegment().endsWith(
				"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-1$ //$NON-NLS-2$
				|| file.getFullPath().lastSegment().endsWith(
						"." + DatabaseConnection.FILE_EXTENSION)) //$NON-NLS-1$
		{
			DatabaseConnection connection = SqlConnectionVerifier
					.findConnection(file);
			if (connection == null) {
				DatabasePlugin.log(Messages2.getString(325) + " " //$NON-NLS-1$
						+ file.getFullPath());
				ResourceLocator.showMessage(Messages2.getString(1460), Messages2
						.getString(325));
				return;
			}
			// The connection's schema is taken without calling load, unlike the schema-file branch
			// below.
			schema = connection.getSchema();
		} else if (file.getFullPath().lastSegment().endsWith(
				"." + DatabaseSchema.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-1$//$NON-NLS-2$
				|| file.getFullPath().lastSegment().endsWith(
						"." + DatabaseSchema.FILE_EXTENSION)) { //$NON-NLS-1$
			schema = SchemaFiles.findSchema(file);
			if (schema == null) {
				DatabasePlugin.log(Messages2.getString(326) + " " + file.getFullPath()); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(1460), Messages2
						.getString(326));
				return;
			}
			// A schema found from its own file is loaded before its tables and views are checked.
			schema.load();
		} else if (DatabaseDTD.FILE_EXTENSION.equals(
				file.getFullPath().getFileExtension())) {
			DatabaseDTD dtd = DtdSynchronizer.findDtd(file);
			if (dtd == null) {
				DatabasePlugin.log(Messages2.getString(327) + " " + file.getFullPath()); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(1460), Messages2
						.getString(327));
				return;
			}
			// DTD, SQL, diagram and data files all reach the schema through their connection.
			schema = dtd.getConnection().getSchema();
		} else if (DatabaseSQL.FILE_EXTENSION.equals(
				file.getFullPath().getFileExtension())) {
			DatabaseSQL sql = SqlFileManager.findSql(file);
			if (sql == null) {
				DatabasePlugin.log(Messages2.getString(438) + " " + file.getFullPath()); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(1460), Messages2
						.getString(438));
				return;
			}
			schema = sql.getConnection().getSchema();
		} else if (file.getFullPath().lastSegment().endsWith(
				"." + DatabaseDiagram.FILE_EXTENSION)) //$NON-NLS-1$
		{
			DatabaseDiagram diagram = DatabaseDiagramUtils.findDiagram(file);
			if (diagram == null) {
				DatabasePlugin.log(Messages2.getString(439) + " " + file.getFullPath()); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(1460), Messages2
						.getString(439));
				return;
			}
			schema = diagram.getConnection().getSchema();
		} else if (file.getFullPath().lastSegment().endsWith(
				"." + DatabaseData.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-1$ //$NON-NLS-2$
				|| file.getFullPath().lastSegment().endsWith(
						"." + DatabaseData.FILE_EXTENSION)) //$NON-NLS-1$
		{
			DatabaseData dataFile = DatabaseDataUtils.findDatabaseData(file);
			if (dataFile == null) {
				DatabasePlugin.log(Messages2.getString(688) + " " + file.getFullPath()); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(1460), Messages2
						.getString(688));
				return;
			}
			schema = dataFile.getConnection().getSchema();
		} else {
			// Any other kind of file ends the import silently, with no log entry or message.
			return;
		}

		// Reached when a lookup succeeds but its connection holds no schema; this case gets its
		// own message.
		if (schema == null) {
			DatabasePlugin.log(Messages2.getString(1346) + " " + file.getFullPath()); //$NON-NLS-1$
			ResourceLocator.showMessage(Messages2.getString(1460), Messages2
					.getString(1346));
			return;

		}
		// Only a schema with neither tables nor views is rejected; one table or one view is enough
		// to go on.
		if (!schema.hasTables() && !schema.hasViews()) {
			DatabasePlugin.log(Messages2.getString(1461) + " " + file.getFullPath()); //$NON-NLS-1$
			ResourceLocator.showMessage(Messages2.getString(1460), Messages2
					.getString(1461));
			return;
		}

		// The wizard receives the schema's children, not the schema itself.
		DatabaseTorqueMappingImportWizard wizard = new DatabaseTorqueMappingImportWizard(
				schema.getChildren());
		// The cast holds because file is non-null only when setSelection received a structured
		// selection.
		wizard.init(part.getSite().getWorkbenchWindow().getWorkbench(),
				(IStructuredSelection) selection);
		// The dialog's parent is the plugin's active workbench shell, not the part's own shell.
		WizardDialog dialog = new WizardDialog(DatabasePlugin
				.getActiveWorkbenchShell(), wizard);
		dialog.create();
		dialog.open();
	}

	public void setSelection(IAction action, ISelection sel) {
		this.selection = sel;
		// Only a non-empty structured selection sets the file. Its first element is cast to IFile,
		// so that element must be a workspace file; any other selection clears the file.
		if (sel instanceof IStructuredSelection) {
			if (((IStructuredSelection) sel).getFirstElement() != null) {
				file = (IFile) ((IStructuredSelection) sel).getFirstElement();
				return;
			}
		}
		file = null;
	}
}
