package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.wizard.DatabaseGenerationCreationResourceDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseCreationResourceWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Workspace operation that creates the resources of the SQL generation wizard.
 */
public class DatabaseGenerationCreationOperation extends WorkspaceModifyOperation {

	/**
	 * One-element array shared with the caller; index 0 is set true only after the connection
	 * file is written.
	 */
	private final boolean[] success;
	final DatabaseGenerationCreationResourceDelegateWizard wizard;
	
	public DatabaseGenerationCreationOperation(
			DatabaseGenerationCreationResourceDelegateWizard wizard,
			boolean[] success) {
		this.wizard = wizard;
		this.success = success;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			monitor.beginTask(Messages2.getString(279), 9);
			DatabaseConnectionWizardPage connectionPage = DatabaseGenerationCreationResourceDelegateWizard.getConnectionPage(wizard);
			DatabaseSchemaWizardPage schemaPage = DatabaseGenerationCreationResourceDelegateWizard.getSchemaPage(wizard);
			DatabaseSchemaDTDWizardPage dtdPage = DatabaseGenerationCreationResourceDelegateWizard.getDtdPage(wizard);
			DatabaseCreationResourceWizardPage resourcePage = DatabaseGenerationCreationResourceDelegateWizard.getResourcePage(wizard);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(1004))).append(" ").append(
					Messages2.getString(1413)).toString());
			// With no existing connection a new one is created; otherwise the existing one is
			// updated, and failure of either ends the operation.
			if (DatabaseGenerationCreationResourceDelegateWizard.getConnection(wizard) == null) {
				if (connectionPage.createConnection() == null)
					return;
			} else if (!connectionPage.updateConnection()) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(941))).append(" ").append(
					Messages2.getString(1413)).toString());
			// A new schema is created for the connection and attached to it, and a new DTD to the
			// schema; existing ones are only updated.
			if (DatabaseGenerationCreationResourceDelegateWizard.getSchema(wizard) == null) {
				if (schemaPage.createSchema(connectionPage.getConnection()) == null)
					return;
				if (!connectionPage.getConnection().addChildren(schemaPage.getSchema())) {
					DatabasePlugin.log(Messages2.getString(1437));
					return;
				}
			} else if (!schemaPage.updateSchema()) {
				return;
			}
			monitor.worked(1);
			if (DatabaseGenerationCreationResourceDelegateWizard.getDtd(wizard) == null) {
				if (dtdPage.createDtd(schemaPage.getSchema()) == null)
					return;
				if (!schemaPage.getSchema().addDtd(dtdPage.getDtd())) {
					DatabasePlugin.log(Messages2.getString(1439));
					return;
				}
			} else if (!dtdPage.renameDtd()) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(1006))).append(" ").append(
					Messages2.getString(1413)).toString());
			// The SQL element is built for the connection; null ends the operation with success
			// unchanged.
			DatabaseSQL sql = resourcePage.createSql(connectionPage.getConnection());
			if (sql == null)
				return;
			monitor.worked(1);
			// Schema and DTD files are written before the SQL element is attached to the
			// connection and generated; the connection file is written last.
			if (!schemaPage.generateSchema(monitor, true))
				return;
			if (!dtdPage.generateDtd(monitor))
				return;
			if (!connectionPage.getConnection().addChildren(sql)) {
				DatabasePlugin.log(Messages2.getString(1442));
				return;
			}
			if (!resourcePage.generateSql(monitor, sql))
				return;
			if (!connectionPage.createResource(monitor))
				return;

			success[0] = true;
		} finally {
			monitor.done();
		}
	}
}
