/*
 * Applies the modification wizard's pages to a connection, schema and DTD, creating each one the
 * wizard does not yet hold and updating it otherwise. It then saves schema, DTD and connection in
 * that order. Each step builds on the one before, failures return early, and the caller's result
 * flag is set true only after all three saves succeed.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.DatabaseModificationWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ModificationWizardOperation extends WorkspaceModifyOperation {
	final DatabaseModificationWizard wizard;

	private final boolean[] result;

	public ModificationWizardOperation(DatabaseModificationWizard wizard,
					boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			monitor.beginTask(
				Messages4.getString(328),
							7);
			monitor.subTask(Messages4.getString(794) + " "
				+ Messages4.getString(1413));
			// A wizard without a connection gets a new one from the connection page; an existing
			// one is updated in place, and a false update aborts.
			if (DatabaseModificationWizard.connectionOf(wizard) == null) {
				if (DatabaseModificationWizard.connectionPageOf(wizard)
					.createConnection() == null) {
					return;
				}
			} else {
				if (!DatabaseModificationWizard
					.connectionPageOf(wizard).updateConnection()) {
					return;
				}
			}
			monitor.worked(1);

			monitor.subTask(Messages4.getString(941) + " "
				+ Messages4.getString(1413));
			// A new schema is built on the page's connection and must then be added as its child;
			// an existing schema is only updated.
			if (DatabaseModificationWizard.schemaOf(wizard) == null) {
				if (DatabaseModificationWizard.schemaPageOf(wizard)
					.createSchema(
									DatabaseModificationWizard
										.connectionPageOf(
														wizard)
										.getConnection()) == null) {
					return;
				}

				if (!DatabaseModificationWizard
					.connectionPageOf(wizard)
					.getConnection()
					.addChildren(
									DatabaseModificationWizard
										.schemaPageOf(
														wizard)
										.getSchema())) {
					DatabasePlugin
						.log(Messages4.getString(1437));
					return;
				}
			} else {
				if (!DatabaseModificationWizard
					.schemaPageOf(wizard).updateSchema()) {
					return;
				}
			}
			monitor.worked(1);

			monitor.subTask(Messages4.getString(1004) + " "
				+ Messages4.getString(1413));
			if (DatabaseModificationWizard.dtdOf(wizard) == null) {
				if (DatabaseModificationWizard.schemaDtdPageOf(wizard)
					.createDtd(
									DatabaseModificationWizard
										.schemaPageOf(
														wizard)
										.getSchema()) == null) {
					return;
				}

				if (!DatabaseModificationWizard
					.schemaPageOf(wizard)
					.getSchema()
					.addDtd(
									DatabaseModificationWizard
										.schemaDtdPageOf(
														wizard)
										.getDtd())) {
					DatabasePlugin
						.log(Messages4.getString(1439));
				}
			} else {
				// An existing DTD is renamed rather than created again.
				if (!DatabaseModificationWizard.schemaDtdPageOf(
					wizard).renameDtd()) {
					return;
				}
			}
			monitor.worked(1);

			// The flag is true here, where the import operations pass false; the saves run schema,
			// DTD, connection and stop at the first failure.
			if (!DatabaseModificationWizard.schemaPageOf(wizard).generateSchema(monitor, true)) {
				return;
			}
			if (!DatabaseModificationWizard.schemaDtdPageOf(
				wizard).generateDtd(monitor)) {
				return;
			}
			if (!DatabaseModificationWizard.connectionPageOf(
				wizard).createResource(monitor)) {
				return;
			}
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
