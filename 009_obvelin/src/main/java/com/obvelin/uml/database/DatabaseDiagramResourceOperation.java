package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.ui.wizard.DatabaseDiagramResourceDelegateWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Workspace operation that creates the resources of the diagram resource wizard.
 */
public class DatabaseDiagramResourceOperation extends WorkspaceModifyOperation {

	/**
	 * One-element array shared with the caller; index 0 is set true only after the resource page
	 * finishes.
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
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(794)))
					.append(" ").append(Messages2.getString(1413)).toString());
			// Each of resource, schema and connection is either created new or, when the wizard
			// already holds one, updated in place.
			if (DatabaseDiagramResourceDelegateWizard.getExistingResource(wizard) == null) {
				if (DatabaseDiagramResourceDelegateWizard.getResourcePage(wizard).createResource() == null)
					return;
			} else if (!DatabaseDiagramResourceDelegateWizard.getResourcePage(wizard).updateResource()) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(
					String.valueOf(Messages2.getString(941)))
					.append(" ").append(Messages2.getString(1413)).toString());
			// Only a newly created schema is attached to the root element; an existing one is just
			// updated.
			if (DatabaseDiagramResourceDelegateWizard.getExistingSchema(wizard) == null) {
				if (DatabaseDiagramResourceDelegateWizard.getSchemaPage(wizard).createSchema(
						DatabaseDiagramResourceDelegateWizard.getResourcePage(wizard).getRootElement()) == null)
					return;
				if (!DatabaseDiagramResourceDelegateWizard.getResourcePage(wizard)
						.getRootElement().addChildren(
								DatabaseDiagramResourceDelegateWizard.getSchemaPage(wizard).getSchema())) {
					DatabasePlugin.log(Messages2.getString(1439));
					return;
				}
			} else if (!DatabaseDiagramResourceDelegateWizard.getSchemaPage(wizard)
					.updateSchema()) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(1004))).append(" ")
					.append(Messages2.getString(1413)).toString());
			// Likewise, only a new connection is linked to the schema; an existing one is updated.
			if (DatabaseDiagramResourceDelegateWizard.getExistingConnection(wizard) == null) {
				if (DatabaseDiagramResourceDelegateWizard.getConnectionPage(wizard).createConnection(
						DatabaseDiagramResourceDelegateWizard.getSchemaPage(wizard).getSchema()) == null)
					return;
				if (!DatabaseDiagramResourceDelegateWizard.getSchemaPage(wizard).getSchema()
						.setConnection(
								DatabaseDiagramResourceDelegateWizard.getConnectionPage(wizard).getConnection())) {
					DatabasePlugin.log(Messages2.getString(1439));
					return;
				}
			} else if (!DatabaseDiagramResourceDelegateWizard.getConnectionPage(wizard)
					.updateConnection()) {
				return;
			}
			monitor.worked(1);
			monitor.subTask(new StringBuilder(String.valueOf(Messages2.getString(1005))).append(" ")
					.append(Messages2.getString(1413)).toString());
			// The diagram is created under the root element after resource, schema and connection
			// are in place; null ends the operation.
			DatabaseDiagram diagram = DatabaseDiagramResourceDelegateWizard.getDiagramPage(wizard)
					.createDiagram(DatabaseDiagramResourceDelegateWizard.getResourcePage(wizard).getRootElement());
			if (diagram == null)
				return;
			monitor.worked(1);
			if (!DatabaseDiagramResourceDelegateWizard.getSchemaPage(wizard)
					.performFinish(monitor,
							DatabaseDiagramResourceDelegateWizard.getResourcePage(wizard)
									.getResource()))
				return;
			if (!DatabaseDiagramResourceDelegateWizard.getConnectionPage(wizard)
					.createResource(monitor))
				return;
			// The diagram is attached to the root only after the schema and connection pages have
			// finished.
			if (!DatabaseDiagramResourceDelegateWizard.getResourcePage(wizard).getRootElement().addChildren(
					diagram)) {
				DatabasePlugin.log(Messages2.getString(1435));
				return;
			}
			if (!DatabaseDiagramResourceDelegateWizard.getDiagramPage(wizard).performFinish(
					monitor))
				return;
			// The resource page finishes last, after the diagram page.
			if (!DatabaseDiagramResourceDelegateWizard.getResourcePage(wizard).performFinish(
					monitor))
				return;
			success[0] = true;
		} finally {
			monitor.done();
		}
	}
}
