package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.wizard.DatabaseConnectionResourceDelegateWizard;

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
			// Steps run in a fixed order: resource, then schema under the resource's root element,
			// then connection for that schema, because each uses the object built before it.
			monitor.beginTask(Messages2.getString(1), 7);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(794)))
					.append(" ").append(Messages2.getString(1413)).toString());
			if (DatabaseConnectionResourceDelegateWizard.getResourcePage(wizard).createResource() == null) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(941)))
					.append(" ").append(Messages2.getString(1413)).toString());
			if (DatabaseConnectionResourceDelegateWizard.getSchemaPage(wizard).createSchema(
					DatabaseConnectionResourceDelegateWizard.getResourcePage(wizard).getRootElement()) == null) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(1004)))
					.append(" ").append(Messages2.getString(1413)).toString());
			if (DatabaseConnectionResourceDelegateWizard.getConnectionPage(wizard).createConnection(
					DatabaseConnectionResourceDelegateWizard.getSchemaPage(wizard).getSchema()) == null) {
				return;
			}
			monitor.worked(1);
			// The new schema is attached to the root and linked to its connection only after all
			// three objects exist.
			if (!DatabaseConnectionResourceDelegateWizard.getResourcePage(wizard)
					.getRootElement().addChildren(
							DatabaseConnectionResourceDelegateWizard.getSchemaPage(wizard).getSchema())) {
				DatabasePlugin.log(Messages2.getString(1437));
				return;
			}
			if (!DatabaseConnectionResourceDelegateWizard.getSchemaPage(wizard).getSchema()
					.setConnection(
							DatabaseConnectionResourceDelegateWizard.getConnectionPage(wizard).getConnection())) {
				DatabasePlugin.log(Messages2.getString(1439));
				return;
			}
			// Pages finish in the order schema, connection, resource; a false result stops the
			// chain and leaves success unchanged.
			if (!DatabaseConnectionResourceDelegateWizard.getSchemaPage(wizard)
					.performFinish(monitor,
							DatabaseConnectionResourceDelegateWizard.getResourcePage(wizard)
									.getResource()))
				return;
			if (!DatabaseConnectionResourceDelegateWizard.getConnectionPage(wizard)
					.createResource(monitor))
				return;
			if (!DatabaseConnectionResourceDelegateWizard.getResourcePage(wizard).performFinish(monitor))
				return;
			// Registration only happens for a newly created element; when the wizard edits an
			// existing one, this step is skipped.
			if ((DatabaseConnectionResourceDelegateWizard.getExistingElement(wizard) == null)
					&& (!EclipseDatabase
							.register(DatabaseConnectionResourceDelegateWizard.getResourcePage(wizard)
									.getRootElement()))) {
				DatabasePlugin.log(Messages2.getString(1432));
				return;
			}
			success[0] = true;
		} finally {
			monitor.done();
		}
	}
}
