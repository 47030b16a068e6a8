/*
 * Imports an ERwin model into new database resources in a fixed order. First a resource with a
 * root element is created, then a schema under that root filled from the model's settings and
 * children, then a connection built for that schema. The schema is attached to the root and given
 * the connection, and the schema, connection, ERwin and resource pages then finish in turn. Any
 * null or false result returns early with the caller's success flag unchanged, and monitor.done
 * runs on every path.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.DatabaseErwinImportDelegateWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Workspace operation that creates the resources of the ERwin import wizard.
 */
public class DatabaseErwinImportOperation extends WorkspaceModifyOperation {

	private final boolean[] success;
	final DatabaseErwinImportDelegateWizard wizard;
	
	public DatabaseErwinImportOperation(
			DatabaseErwinImportDelegateWizard wizard,
			boolean[] success) {
		this.wizard = wizard;
		this.success = success;
	}

	public void execute(final IProgressMonitor monitor) {
		try {
			// Total work is seven plus the model's element count, so a model with 20 elements
			// gives 27 units.
			monitor.beginTask(
					Messages2.getString(1889),
					7 + DatabaseErwinImportDelegateWizard.getErwinPage(wizard).getModel().getElementCount());
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(794)))
					.append(" ").append(Messages2.getString(1413)).toString());
			if (DatabaseErwinImportDelegateWizard.getResourcePage(wizard).createResource() == null)
				return;
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(941)))
					.append(" ").append(Messages2.getString(1413)).toString());
			if (DatabaseErwinImportDelegateWizard.getSchemaPage(wizard).createSchema(
					DatabaseErwinImportDelegateWizard.getResourcePage(wizard).getRootElement()) == null) {
				return;
			}
			// Settings and children come from the ERwin page's model and are applied before the
			// connection is created from this schema.
			DatabaseErwinImportDelegateWizard.getSchemaPage(wizard).getSchema().applySettings(
					DatabaseErwinImportDelegateWizard.getErwinPage(wizard)
							.getModel().getSettings());
			DatabaseErwinImportDelegateWizard.getSchemaPage(wizard).getSchema()
					.setChildren(
							DatabaseErwinImportDelegateWizard.getErwinPage(wizard).getModel()
									.getChildren());
			monitor.worked(1);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(1004))).append(" ")
					.append(Messages2.getString(1413)).toString());
			if (DatabaseErwinImportDelegateWizard.getConnectionPage(wizard).createConnection(
					DatabaseErwinImportDelegateWizard.getSchemaPage(wizard).getSchema()) == null)
				return;
			monitor.worked(1);
			if (!DatabaseErwinImportDelegateWizard.getResourcePage(wizard).getRootElement().addChildren(
					DatabaseErwinImportDelegateWizard.getSchemaPage(wizard).getSchema())) {
				DatabasePlugin.log(Messages2.getString(1437));
				return;
			}
			if (!DatabaseErwinImportDelegateWizard.getSchemaPage(wizard).getSchema()
					.setConnection(
							DatabaseErwinImportDelegateWizard.getConnectionPage(wizard).getConnection())) {
				DatabasePlugin.log(Messages2.getString(1439));
				return;
			}
			// The schema page finishes with the resource page's resource and the ERwin page with
			// the root element; the resource page finishes last.
			if (!DatabaseErwinImportDelegateWizard.getSchemaPage(wizard)
					.performFinish(monitor,
							DatabaseErwinImportDelegateWizard.getResourcePage(wizard)
									.getResource()))
				return;
			if (!DatabaseErwinImportDelegateWizard.getConnectionPage(wizard)
					.performFinish(monitor))
				return;
			if (!DatabaseErwinImportDelegateWizard.getErwinPage(wizard)
					.performFinish(monitor,
							DatabaseErwinImportDelegateWizard.getResourcePage(wizard)
									.getRootElement()))
				return;
			if (!DatabaseErwinImportDelegateWizard.getResourcePage(wizard).performFinish(
					monitor))
				return;

			// Set only after all four finish steps return true.
			success[0] = true;

		} finally {
			monitor.done();
		}
	}
}
