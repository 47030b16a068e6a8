package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.DatabaseConnectionResourceDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Workspace operation that creates the resources of the connection resource wizard.
 */
public class DatabaseConnectionResourceOperation extends WorkspaceModifyOperation {

	/**
	 * One-element array shared with the caller; index 0 is set true only after every step below
	 * succeeds.
	 */
	private final boolean[] success;
	final DatabaseConnectionResourceDelegateWizard wizard;
	
	public DatabaseConnectionResourceOperation(
			DatabaseConnectionResourceDelegateWizard wizard,
			boolean[] success) {
		this.wizard = wizard;
		this.success = success;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			// Steps run in a fixed order: connection, then schema for that connection, then DTD
			// for that schema, because each uses the object built before it.
			monitor.beginTask(Messages2.getString(1), 7);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(1004)))
					.append(" ").append(Messages2.getString(1413)).toString());
			DatabaseConnectionWizardPage connectionPage = DatabaseConnectionResourceDelegateWizard.getConnectionPage(wizard);
			DatabaseSchemaWizardPage schemaPage = DatabaseConnectionResourceDelegateWizard.getSchemaPage(wizard);
			DatabaseSchemaDTDWizardPage dtdPage = DatabaseConnectionResourceDelegateWizard.getSchemaDtdPage(wizard);
			if (connectionPage.createConnection() == null) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(941)))
					.append(" ").append(Messages2.getString(1413)).toString());
			if (schemaPage.createSchema(connectionPage.getConnection()) == null) {
				return;
			}
			monitor.worked(1);
			if (dtdPage.createDtd(schemaPage.getSchema()) == null) {
				return;
			}
			monitor.worked(1);
			// The new schema is attached to its connection, and the DTD to the schema, only after
			// all three objects exist.
			if (!connectionPage.getConnection().addChildren(schemaPage.getSchema())) {
				DatabasePlugin.log(Messages2.getString(1437));
				return;
			}
			if (!schemaPage.getSchema().addDtd(dtdPage.getDtd())) {
				DatabasePlugin.log(Messages2.getString(1439));
				return;
			}
			// Files are written in the order schema, DTD, connection; a false result stops the
			// chain and leaves success unchanged. Writing the connection file registers it.
			if (!schemaPage.generateSchema(monitor, true))
				return;
			if (!dtdPage.generateDtd(monitor))
				return;
			if (!connectionPage.createResource(monitor))
				return;
			success[0] = true;
		} finally {
			monitor.done();
		}
	}
}
