package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.DatabaseDDLImportDelegateWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Import Operations
 */
public class DatabaseDDLImportOperation extends WorkspaceModifyOperation {
	/** The wizard */
	final DatabaseDDLImportDelegateWizard wizard;

	/**
	 * One-element array shared with the caller; index 0 becomes true only when every step
	 * completes.
	 */
	private final boolean[] success;

	/**
	 * Create a new operation.
	 */
	public DatabaseDDLImportOperation(DatabaseDDLImportDelegateWizard wizard, boolean[] success) {
		this.wizard = wizard;
		this.success = success;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			// Connection, schema and DTD are created in that order, since each needs the object
			// built before it; any null result ends the operation.
			monitor.beginTask(Messages2.getString(1409), 7);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(794))).append(" ").append(
					Messages2.getString(1413)).toString());
			if (DatabaseDDLImportDelegateWizard.getConnectionPage(wizard).createConnection() == null)
				return;
			monitor.worked(1);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(941))).append(" ").append(
					Messages2.getString(1413)).toString());
			if (DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).createSchema(
					DatabaseDDLImportDelegateWizard.getConnectionPage(wizard).getConnection()) == null)
				return;
			monitor.worked(1);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(1004))).append(" ")
					.append(Messages2.getString(1413)).toString());
			if (DatabaseDDLImportDelegateWizard.getSchemaDtdPage(wizard).createDtd(
					DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema()) == null)
				return;
			monitor.worked(1);
			// Attaching the schema to the connection and the DTD to the schema must succeed before
			// the imported elements are set.
			if (!DatabaseDDLImportDelegateWizard.getConnectionPage(wizard).getConnection().addChildren(
					DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema())) {
				DatabasePlugin.log(Messages2.getString(1437));
				return;
			}
			if (!DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema().addDtd(
					DatabaseDDLImportDelegateWizard.getSchemaDtdPage(wizard).getDtd())) {
				DatabasePlugin.log(Messages2.getString(1439));
				return;
			}
			// The items the file page read, or else those of the files the wizard was given.
			List items;
			if (DatabaseDDLImportDelegateWizard.getFilePage(wizard) != null) {
				items = DatabaseDDLImportDelegateWizard.getFilePage(wizard).getItems();
			} else {
				items = new ArrayList();
				for (Iterator i = DatabaseDDLImportDelegateWizard.getSelectedFiles(wizard).iterator(); i.hasNext();) {
					DdlModel ddl = new DdlModel(((IFile) i.next()).getLocation().toOSString());
					ddl.performImport(monitor);
					items.addAll(ddl.getItems());
				}
			}
			DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema().mergeElements(items, true);
			// Saves run schema, DTD, then connection; the first false result stops the rest. The
			// schema is saved as imported, without reading the database again over its elements.
			if (!DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).generateSchema(monitor, false))
				return;
			if (!DatabaseDDLImportDelegateWizard.getSchemaDtdPage(wizard).generateDtd(monitor))
				return;
			if (!DatabaseDDLImportDelegateWizard.getConnectionPage(wizard).createResource(monitor))
				return;
			success[0] = true;
		} finally {
			monitor.done();
		}
	}
}
