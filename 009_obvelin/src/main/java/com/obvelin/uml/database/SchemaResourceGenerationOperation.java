/*
 * Generates an SQL resource for a database schema inside a workspace modify operation. execute
 * reuses or creates a connection, reuses or creates a schema attached to it, and renames an
 * existing DTD or creates one attached to the schema. It then builds a new SQL object from the
 * connection before generating the schema and DTD, and adds that SQL to the connection only after
 * both succeed. Last it generates the SQL and creates the connection's resource. A null or false
 * result at any step returns early, so only a complete run sets the caller's one-element result
 * flag to true.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.wizard.DatabaseGenerationSchemaResourceDelegateWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class SchemaResourceGenerationOperation extends
		WorkspaceModifyOperation {
	final DatabaseGenerationSchemaResourceDelegateWizard wizard;
	private final boolean[] result;

	public SchemaResourceGenerationOperation(
			DatabaseGenerationSchemaResourceDelegateWizard wizard, boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		try {
			monitor.beginTask(Messages4.getString(473), 9);
			monitor.subTask(Messages4.getString(794) + " "
					+ Messages4.getString(1413)); 
			// An existing connection is updated; a missing one is created by the connection page,
			// and the steps below use whatever that page's getConnection then returns.
			if (DatabaseGenerationSchemaResourceDelegateWizard.getConnection(wizard) == null) {
				if (DatabaseGenerationSchemaResourceDelegateWizard.getConnectionPage(
						wizard).createConnection() == null)
					return;
			} else {
				if (!DatabaseGenerationSchemaResourceDelegateWizard.getConnectionPage(
						wizard).updateConnection())
					return;
			}
			monitor.worked(1);
			monitor.subTask(Messages4.getString(941) + " "
					+ Messages4.getString(1413)); 
			if (DatabaseGenerationSchemaResourceDelegateWizard.getSchema(wizard) == null) {
				if (DatabaseGenerationSchemaResourceDelegateWizard
						.getSchemaPage(wizard).createSchema(
								DatabaseGenerationSchemaResourceDelegateWizard
										.getConnectionPage(wizard).getConnection()) == null)
					return;
				if (!DatabaseGenerationSchemaResourceDelegateWizard.getConnectionPage(
						wizard).getConnection().addChildren(DatabaseGenerationSchemaResourceDelegateWizard.getSchemaPage(wizard).getSchema())) {
					DatabasePlugin.log(Messages4.getString(1437)); 
					return;
				}
			} else if (!DatabaseGenerationSchemaResourceDelegateWizard.getSchemaPage(wizard)
					.updateSchema())
				return;
			monitor.worked(1);
			monitor.subTask(Messages4.getString(1004) + " "
					+ Messages4.getString(1413)); 
			// For an existing DTD, renameDtd is called instead of creating one; a new DTD is
			// attached to the schema with addDtd, and a false return is logged.
			if (DatabaseGenerationSchemaResourceDelegateWizard.getDtd(wizard) == null) {
				if (DatabaseGenerationSchemaResourceDelegateWizard.getDtdPage(wizard).createDtd(
						DatabaseGenerationSchemaResourceDelegateWizard.getSchemaPage(wizard)
								.getSchema()) == null)
					return;
				if (!DatabaseGenerationSchemaResourceDelegateWizard.getSchemaPage(wizard)
						.getSchema().addDtd(DatabaseGenerationSchemaResourceDelegateWizard.getDtdPage(wizard).getDtd())) {
					DatabasePlugin.log(Messages4.getString(1439)); 
					return;
				}
			} else if (!DatabaseGenerationSchemaResourceDelegateWizard.getDtdPage(wizard)
					.renameDtd())
				return;
			monitor.worked(1);
			monitor.subTask(Messages4.getString(1006) + " "
					+ Messages4.getString(1413)); 
			// The SQL object stays detached from the connection until schema and DTD generation
			// succeed, so an early return leaves the connection without it.
			DatabaseSQL newSQL = DatabaseGenerationSchemaResourceDelegateWizard.getResourcePage(wizard)
					.createSql(
							DatabaseGenerationSchemaResourceDelegateWizard.getConnectionPage(wizard)
									.getConnection());
			if (newSQL == null)
				return;
			monitor.worked(1);
			// Only a missing connection forces true; a missing schema with an existing connection
			// still passes the connection's dirty flag.
			if (DatabaseGenerationSchemaResourceDelegateWizard.getConnection(wizard) == null
					) {
				if (!DatabaseGenerationSchemaResourceDelegateWizard.getSchemaPage(wizard).generateSchema(
						monitor,
						true))
					return;
			} else {
				if (!DatabaseGenerationSchemaResourceDelegateWizard.getSchemaPage(wizard).generateSchema(
							monitor,
						DatabaseGenerationSchemaResourceDelegateWizard.getConnectionPage(wizard)
								.getConnection().isDirty()))
					return;
			}
			if (!DatabaseGenerationSchemaResourceDelegateWizard.getDtdPage(wizard).generateDtd(
					monitor))
				return;
			if (!DatabaseGenerationSchemaResourceDelegateWizard.getConnectionPage(wizard).getConnection()
					.addChildren(newSQL)) {
				DatabasePlugin.log(Messages4.getString(1442)); 
				return;
			}
			if (!DatabaseGenerationSchemaResourceDelegateWizard.getResourcePage(wizard).generateSql(
					monitor, newSQL))
				return;
			if (!DatabaseGenerationSchemaResourceDelegateWizard.getConnectionPage(wizard).createResource(
					monitor))
				return;
			
			// Everuthing went ok
			result[0] = true;
		} finally {
			// Closes the progress task on every exit, including early returns and exceptions.
			monitor.done();
		}
	}
}
