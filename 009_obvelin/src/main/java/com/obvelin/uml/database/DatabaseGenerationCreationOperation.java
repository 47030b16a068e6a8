package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.wizard.DatabaseGenerationCreationResourceDelegateWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Workspace operation that creates the resources of the SQL generation wizard.
 */
public class DatabaseGenerationCreationOperation extends WorkspaceModifyOperation {

	/**
	 * One-element array shared with the caller; index 0 is set true only after the resource page
	 * finishes.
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
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(794))).append(" ").append(
					Messages2.getString(1413)).toString());
			// With no existing resource a new one is created; otherwise the existing resource is
			// updated, and failure of either ends the operation.
			if (DatabaseGenerationCreationResourceDelegateWizard.getExistingResource(wizard) == null) {
				if (DatabaseGenerationCreationResourceDelegateWizard.getResourcePage(wizard)
						.createResource() == null)
					return;
			} else if (!DatabaseGenerationCreationResourceDelegateWizard.getResourcePage(wizard)
					.updateResource()) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(941))).append(" ").append(
					Messages2.getString(1413)).toString());
			// A new schema is created under the root element and attached to it; an existing
			// schema is only updated.
			if (DatabaseGenerationCreationResourceDelegateWizard.getExistingSchema(wizard) == null) {
				if (DatabaseGenerationCreationResourceDelegateWizard.getSchemaPage(wizard)
						.createSchema(
								DatabaseGenerationCreationResourceDelegateWizard.getResourcePage(wizard)
										.getRootElement()) == null)
					return;
				if (!DatabaseGenerationCreationResourceDelegateWizard.getResourcePage(wizard)
						.getRootElement().addChildren(
								DatabaseGenerationCreationResourceDelegateWizard.getSchemaPage(wizard)
										.getSchema())) {
					DatabasePlugin.log(Messages2.getString(1437));
					return;
				}
			} else if (!DatabaseGenerationCreationResourceDelegateWizard
					.getSchemaPage(wizard).updateSchema()) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(1004))).append(" ").append(
					Messages2.getString(1413)).toString());
			// A new connection is created for the schema and linked to it; an existing connection
			// is only updated.
			if (DatabaseGenerationCreationResourceDelegateWizard.getExistingConnection(wizard) == null) {
				if (DatabaseGenerationCreationResourceDelegateWizard.getConnectionPage(wizard)
						.createConnection(
								DatabaseGenerationCreationResourceDelegateWizard
										.getSchemaPage(wizard).getSchema()) == null)
					return;
				if (!DatabaseGenerationCreationResourceDelegateWizard
						.getSchemaPage(wizard).getSchema().setConnection(
								DatabaseGenerationCreationResourceDelegateWizard
										.getConnectionPage(wizard).getConnection())) {
					DatabasePlugin.log(Messages2.getString(1439));
					return;
				}
			} else if (!DatabaseGenerationCreationResourceDelegateWizard
					.getConnectionPage(wizard).updateConnection()) {
				return;
			}
			monitor.worked(1);
			// Schema and connection pages must finish before the SQL element is created.
			if (!DatabaseGenerationCreationResourceDelegateWizard.getSchemaPage(wizard)
					.performFinish(
							monitor,
							DatabaseGenerationCreationResourceDelegateWizard.getResourcePage(
									wizard).getResource()))
				return;
			if (!DatabaseGenerationCreationResourceDelegateWizard.getConnectionPage(wizard)
					.createResource(monitor))
				return;
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(1006))).append(" ").append(
					Messages2.getString(1413)).toString());
			// The SQL element is built under the root element; null ends the operation with
			// success unchanged.
			DatabaseSQL sql = DatabaseGenerationCreationResourceDelegateWizard
					.getSqlPage(wizard).createSql(
							DatabaseGenerationCreationResourceDelegateWizard.getResourcePage(
									wizard).getRootElement());
			if (sql == null)
				return;
			monitor.worked(1);
			// The SQL element is attached to the root before the SQL page finishes with it, and
			// the resource page finishes last.
			if (!DatabaseGenerationCreationResourceDelegateWizard.getResourcePage(wizard)
					.getRootElement().addChildren(sql)) {
				DatabasePlugin.log(Messages2.getString(1442));
				return;
			}
			if (!DatabaseGenerationCreationResourceDelegateWizard
					.getSqlPage(wizard).performFinish(monitor, sql))
				return;
			if (!DatabaseGenerationCreationResourceDelegateWizard.getResourcePage(wizard)
					.performFinish(monitor))
				return;

			success[0] = true;
		} finally {
			monitor.done();
		}
	}
}
