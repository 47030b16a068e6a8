package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.ui.wizard.DatabaseDiagramResourceDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Workspace operation that creates the resources of the diagram resource wizard.
 */
public class DatabaseDiagramResourceOperation extends WorkspaceModifyOperation {

	/**
	 * One-element array shared with the caller; index 0 is set true only after the diagram file
	 * is written.
	 */
	private final boolean[] success;
	final DatabaseDiagramResourceDelegateWizard wizard;
	
	public DatabaseDiagramResourceOperation(
			DatabaseDiagramResourceDelegateWizard wizard,
			boolean[] success) {
		this.wizard = wizard;
		this.success = success;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			monitor.beginTask(Messages2.getString(440), 9);
			DatabaseConnectionWizardPage connectionPage = DatabaseDiagramResourceDelegateWizard.getConnectionPage(wizard);
			DatabaseSchemaWizardPage schemaPage = DatabaseDiagramResourceDelegateWizard.getSchemaPage(wizard);
			DatabaseSchemaDTDWizardPage dtdPage = DatabaseDiagramResourceDelegateWizard.getSchemaDtdPage(wizard);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(1004))).append(" ")
					.append(Messages2.getString(1413)).toString());
			// Each of connection, schema and DTD is either created new or, when the wizard
			// already holds one, updated in place.
			if (DatabaseDiagramResourceDelegateWizard.getConnection(wizard) == null) {
				if (connectionPage.createConnection() == null)
					return;
			} else if (!connectionPage.updateConnection()) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(941)))
					.append(" ").append(Messages2.getString(1413)).toString());
			// Only a newly created schema is attached to the connection, and only a new DTD to
			// the schema; existing ones are just updated.
			if (DatabaseDiagramResourceDelegateWizard.getSchema(wizard) == null) {
				if (schemaPage.createSchema(connectionPage.getConnection()) == null)
					return;
				if (!connectionPage.getConnection().addChildren(schemaPage.getSchema())) {
					DatabasePlugin.log(Messages2.getString(1439));
					return;
				}
			} else if (!schemaPage.updateSchema()) {
				return;
			}
			monitor.worked(1);
			if (DatabaseDiagramResourceDelegateWizard.getDtd(wizard) == null) {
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
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(1005))).append(" ")
					.append(Messages2.getString(1413)).toString());
			// The diagram is created for the connection after connection, schema and DTD are in
			// place; null ends the operation.
			DatabaseDiagram diagram = DatabaseDiagramResourceDelegateWizard.getDiagramPage(wizard)
					.createDiagram(connectionPage.getConnection());
			if (diagram == null)
				return;
			monitor.worked(1);
			if (!schemaPage.generateSchema(monitor, true))
				return;
			if (!dtdPage.generateDtd(monitor))
				return;
			if (!connectionPage.createResource(monitor))
				return;
			// The diagram is attached to the connection only after the schema, DTD and connection
			// files are written.
			if (!connectionPage.getConnection().addChildren(diagram)) {
				DatabasePlugin.log(Messages2.getString(1435));
				return;
			}
			// The diagram file is written last.
			if (!DatabaseDiagramResourceDelegateWizard.getDiagramPage(wizard).saveDiagram(monitor))
				return;
			success[0] = true;
		} finally {
			monitor.done();
		}
	}
}
