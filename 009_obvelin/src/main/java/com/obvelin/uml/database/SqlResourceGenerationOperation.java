/*
 * Generates an SQL resource from the wizard's pages inside a workspace modify operation. execute
 * reuses or creates a connection, schema and DTD in that order, each new one attached to its
 * parent, then generates the schema and DTD before any SQL object exists. Only then does the SQL
 * resource page create the SQL from the connection. The SQL is added to the connection and written
 * by the SQL resource page before the connection page creates its resource. Any null or false step
 * returns early and leaves the caller's result flag unset.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.wizard.DatabaseGenerationSQLResourceDelegateWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class SqlResourceGenerationOperation extends WorkspaceModifyOperation {

	final DatabaseGenerationSQLResourceDelegateWizard wizard;
	/**
	 * Caller-owned one-element array; index 0 becomes true only when execute completes every step.
	 */
	private final boolean[] result;

	public SqlResourceGenerationOperation(
			DatabaseGenerationSQLResourceDelegateWizard wizard, boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		try {
			monitor.beginTask(Messages4.getString(1464), 9);
			monitor.subTask(Messages4.getString(794) + " "
					+ Messages4.getString(1413)); 
			// An existing connection is updated in place; otherwise the page creates one, and a
			// null result stops the run.
			if (DatabaseGenerationSQLResourceDelegateWizard.getConnection(wizard) == null) {
				if (DatabaseGenerationSQLResourceDelegateWizard.getConnectionPage(
						wizard).createConnection() == null)
					return;
			} else {
				if (!DatabaseGenerationSQLResourceDelegateWizard.getConnectionPage(
						wizard).updateConnection())
					return;
			}
			monitor.worked(1);
			monitor.subTask(Messages4.getString(941) + " "
					+ Messages4.getString(1413)); 
			// A new schema needs addChildren on the connection, which is logged on failure; an
			// existing schema is only updated.
			if (DatabaseGenerationSQLResourceDelegateWizard.getSchema(wizard) == null) {
				if (DatabaseGenerationSQLResourceDelegateWizard
						.getSchemaPage(wizard).createSchema(
								DatabaseGenerationSQLResourceDelegateWizard
										.getConnectionPage(wizard).getConnection()) == null)
					return;
				if (!DatabaseGenerationSQLResourceDelegateWizard.getConnectionPage(
						wizard).getConnection().addChildren(DatabaseGenerationSQLResourceDelegateWizard.getSchemaPage(wizard).getSchema())) {
					DatabasePlugin.log(Messages4.getString(1437)); 
					return;
				}
			} else if (!DatabaseGenerationSQLResourceDelegateWizard
					.getSchemaPage(wizard).updateSchema())
				return;
			monitor.worked(1);
			monitor.subTask(Messages4.getString(1004) + " "
					+ Messages4.getString(1413)); 
			// An existing DTD is renamed through renameDtd; a new one is created from the schema
			// and must be accepted by addDtd.
			if (DatabaseGenerationSQLResourceDelegateWizard.getDtd(wizard) == null) {
				if (DatabaseGenerationSQLResourceDelegateWizard.getSchemaDtdPage(
						wizard).createDtd(
						DatabaseGenerationSQLResourceDelegateWizard
								.getSchemaPage(wizard).getSchema()) == null)
					return;
				if (!DatabaseGenerationSQLResourceDelegateWizard
						.getSchemaPage(wizard).getSchema().addDtd(DatabaseGenerationSQLResourceDelegateWizard.getSchemaDtdPage(wizard).getDtd())) {
					DatabasePlugin.log(Messages4.getString(1439)); 
					return;
				}
			} else if (!DatabaseGenerationSQLResourceDelegateWizard.getSchemaDtdPage(wizard)
					.renameDtd())
				return;
			monitor.worked(1);
			// The schema is read again from the database only when the connection changed, even
			// when the connection or the schema was created in this run.
			if (!DatabaseGenerationSQLResourceDelegateWizard.getSchemaPage(wizard)
					.generateSchema(
							monitor,
							DatabaseGenerationSQLResourceDelegateWizard.getConnectionPage(wizard)
									.getConnection().isDirty()))
				return;
			if (!DatabaseGenerationSQLResourceDelegateWizard.getSchemaDtdPage(wizard).generateDtd(
					monitor))
				return;

			monitor.subTask(Messages4.getString(1006) + " "
					+ Messages4.getString(1413)); 
			// The SQL is built only after schema and DTD generation succeeded, so a failure there
			// creates no SQL object.
			DatabaseSQL newSQL = DatabaseGenerationSQLResourceDelegateWizard.getSqlResourcePage(wizard)
					.createSQL(
							DatabaseGenerationSQLResourceDelegateWizard.getConnectionPage(wizard)
									.getConnection());
			if (newSQL == null)
				return;
			monitor.worked(1);
			if (!DatabaseGenerationSQLResourceDelegateWizard.getConnectionPage(wizard).getConnection()
					.addChildren(newSQL)) {
				DatabasePlugin.log(Messages4.getString(1442)); 
				return;
			}
			// The SQL resource page writes its resource first and the connection page's resource
			// follows, each with the same monitor.
			if (!DatabaseGenerationSQLResourceDelegateWizard.getSqlResourcePage(wizard).createResource(
					monitor, newSQL))
				return;
			if (!DatabaseGenerationSQLResourceDelegateWizard.getConnectionPage(wizard).createResource(monitor))
				return;

			// Everuthing went ok
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
