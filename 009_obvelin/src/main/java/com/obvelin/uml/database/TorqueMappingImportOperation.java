/*
 * Imports Torque mappings into a new connection, schema and DTD built from the wizard's pages. It
 * creates the three in order, links the schema under the connection and the DTD under the schema,
 * merges the mapped elements into the schema and saves schema, DTD and connection. Each failure
 * returns early, and only a complete run sets the caller's result flag.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.DatabaseTorqueMappingImportDelegateWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class TorqueMappingImportOperation extends WorkspaceModifyOperation {
	final DatabaseTorqueMappingImportDelegateWizard wizard;

	private final boolean[] result;

	public TorqueMappingImportOperation(
					DatabaseTorqueMappingImportDelegateWizard wizard,
					boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			// The total is fixed at 7 units, whatever the number of mappings.
			monitor.beginTask(
				Messages4.getString(1409),
							7);

			monitor.subTask(Messages4.getString(794) + " "
				+ Messages4.getString(1413));
			// Each create call returns null on failure; the next step needs the object just made,
			// so the run stops there.
			if (DatabaseTorqueMappingImportDelegateWizard.getConnectionPage(wizard)
				.createConnection() == null) {
				return;
			}
			monitor.worked(1);

			monitor.subTask(Messages4.getString(941) + " "
				+ Messages4.getString(1413));
			if (DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(wizard).createSchema(
				DatabaseTorqueMappingImportDelegateWizard.getConnectionPage(wizard)
					.getConnection()) == null) {
				return;
			}
			monitor.worked(1);

			monitor.subTask(Messages4.getString(1004) + " "
				+ Messages4.getString(1413));
			if (DatabaseTorqueMappingImportDelegateWizard.getSchemaDtdPage(wizard).createDtd(
				DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(wizard).getSchema()) == null) {
				return;
			}
			monitor.worked(1);

			// Linking failures are logged with the same messages as in the Hibernate import and
			// abort before any merge.
			if (!DatabaseTorqueMappingImportDelegateWizard.getConnectionPage(wizard).getConnection()
				.addChildren(
				DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(wizard).getSchema())) {
				DatabasePlugin
					.log(Messages4.getString(1437));
				return;
			}
			if (!DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(wizard).getSchema().addDtd(
				DatabaseTorqueMappingImportDelegateWizard.getSchemaDtdPage(wizard).getDtd())) {
				DatabasePlugin
					.log(Messages4.getString(1439));
				return;
			}

			// Elements come from the import page when the wizard has one, otherwise from the
			// wizard's resources; both merges pass true.
			if (DatabaseTorqueMappingImportDelegateWizard.getImportPage(wizard) != null) {
				DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(wizard)
					.getSchema()
					.mergeElements(
									DatabaseTorqueMappingImportDelegateWizard.getImportPage(wizard)
										.getSchemaChildren(), true);
			} else {
				DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(wizard)
					.getSchema()
					.mergeElements(
									DatabaseTorqueMappingImportDelegateWizard.getResources(wizard), true);
			}

			// Saves run in the order schema, DTD, connection, and the first failure stops the
			// rest. The schema is saved as imported, without reading the database again over its
			// elements.
			if (!DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(wizard).generateSchema(monitor, false)) {
				return;
			}
			if (!DatabaseTorqueMappingImportDelegateWizard.getSchemaDtdPage(wizard).generateDtd(
				monitor)) {
				return;
			}
			if (!DatabaseTorqueMappingImportDelegateWizard.getConnectionPage(wizard).createResource(
				monitor)) {
				return;
			}
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
