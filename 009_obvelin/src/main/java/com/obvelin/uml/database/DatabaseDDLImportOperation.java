package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.DatabaseDDLImportDelegateWizard;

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
			// Resource, schema and connection are created in that order, since each needs the
			// object built before it; any null result ends the operation.
			monitor.beginTask(Messages2.getString(1409), 7);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(794))).append(" ").append(
					Messages2.getString(1413)).toString());
			if (DatabaseDDLImportDelegateWizard.getResourcePage(wizard).createResource() == null)
				return;
			monitor.worked(1);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(941))).append(" ").append(
					Messages2.getString(1413)).toString());
			if (DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).createSchema(
					DatabaseDDLImportDelegateWizard.getResourcePage(wizard).getRootElement()) == null)
				return;
			monitor.worked(1);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(1004))).append(" ")
					.append(Messages2.getString(1413)).toString());
			if (DatabaseDDLImportDelegateWizard.getConnectionPage(wizard).createConnection(
					DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema()) == null)
				return;
			monitor.worked(1);
			// Attaching the schema to the root and linking its connection must succeed before the
			// imported elements are set.
			if (!DatabaseDDLImportDelegateWizard.getResourcePage(wizard).getRootElement().addChildren(
					DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema())) {
				DatabasePlugin.log(Messages2.getString(1437));
				return;
			}
			if (!DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema().setConnection(
					DatabaseDDLImportDelegateWizard.getConnectionPage(wizard).getConnection())) {
				DatabasePlugin.log(Messages2.getString(1439));
				return;
			}
			// A parse result takes precedence over the wizard's imported elements; the DDL option
			// is set on the schema only when the parse result reports it.
			if (DatabaseDDLImportDelegateWizard.getParseResult(wizard) != null) {
				DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema().setChildren(
						DatabaseDDLImportDelegateWizard.getParseResult(wizard).getElements());
				if (DatabaseDDLImportDelegateWizard.getParseResult(wizard).isOptionSet()) {
					DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema().setOption(
							DatabaseSchema.DDL_OPTION);
				}
			} else {
				DatabaseDDLImportDelegateWizard.getSchemaPage(wizard).getSchema().setChildren(
						DatabaseDDLImportDelegateWizard.getImportedElements(wizard));
			}
			// Finishing runs schema, connection, then resource; the first false result stops the
			// rest.
			if (!DatabaseDDLImportDelegateWizard.getSchemaPage(wizard)
					.performFinish(monitor,
							DatabaseDDLImportDelegateWizard.getResourcePage(wizard)
									.getResource()))
				return;
			if (!DatabaseDDLImportDelegateWizard.getConnectionPage(wizard)
					.performFinish(monitor))
				return;
			if (!DatabaseDDLImportDelegateWizard.getResourcePage(wizard).performFinish(monitor))
				return;
			success[0] = true;
		} finally {
			monitor.done();
		}
	}
}
