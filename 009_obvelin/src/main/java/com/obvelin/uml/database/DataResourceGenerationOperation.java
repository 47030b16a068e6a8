/*
 * Builds a data resource from the wizard's pages inside an Eclipse workspace modify operation, so
 * the resource changes made here reach the workspace as one batch. execute reuses or creates a
 * connection, then a schema attached to it, then a DTD attached to the schema. It then creates a
 * new DTD and data pair from the connection and generates the schema and DTD. Next it adds the
 * data to the connection, generates the DTD and data, and finally creates the connection's
 * resource. Each step feeds the next, and a failed step returns early, leaving the caller's result
 * flag unset.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.ui.wizard.DatabaseGenerationDataResourceDelegateWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DataResourceGenerationOperation extends WorkspaceModifyOperation {

	final DatabaseGenerationDataResourceDelegateWizard wizard;
	/**
	 * One-element array owned by the caller; only index 0 is written, and it is set to true only
	 * after the last step succeeds.
	 */
	private final boolean[] result;

	public DataResourceGenerationOperation(
			DatabaseGenerationDataResourceDelegateWizard wizard, boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		try {
			monitor.beginTask(Messages4.getString(657), 10);
			monitor.subTask(Messages4.getString(794) + " "
					+ Messages4.getString(1413)); 
			// An existing wizard connection is updated in place; otherwise the connection page
			// creates one, and a null from it ends the run.
			if (DatabaseGenerationDataResourceDelegateWizard
					.getConnection(wizard) == null) {
				if (DatabaseGenerationDataResourceDelegateWizard
						.getConnectionPage(wizard).createConnection() == null)
					return;
			} else {
				if (!DatabaseGenerationDataResourceDelegateWizard
						.getConnectionPage(wizard).updateConnection())
					return;
			}
			monitor.worked(1);
			monitor.subTask(Messages4.getString(941) + " "
					+ Messages4.getString(1413)); 
			// A newly created schema must be attached to the connection with addChildren; an
			// existing schema is only updated.
			if (DatabaseGenerationDataResourceDelegateWizard
					.getSchema(wizard) == null) {
				if (DatabaseGenerationDataResourceDelegateWizard
						.getSchemaPage(wizard).createSchema(
								DatabaseGenerationDataResourceDelegateWizard
										.getConnectionPage(wizard).getConnection()) == null)
					return;
				if (!DatabaseGenerationDataResourceDelegateWizard.getConnectionPage(
						wizard).getConnection().addChildren(DatabaseGenerationDataResourceDelegateWizard.getSchemaPage(wizard).getSchema())) {
					DatabasePlugin.log(Messages4.getString(1437)); 
					return;
				}
			} else if (!DatabaseGenerationDataResourceDelegateWizard.getSchemaPage(wizard)
					.updateSchema())
				return;
			monitor.worked(1);
			monitor.subTask(Messages4.getString(941) + " "
					+ Messages4.getString(1004) + " "
					+ Messages4.getString(1413)); 
			if (DatabaseGenerationDataResourceDelegateWizard.getDtd(wizard) == null) {
				if (DatabaseGenerationDataResourceDelegateWizard.getSchemaDtdPage(
						wizard).createDtd(
						DatabaseGenerationDataResourceDelegateWizard.getSchemaPage(wizard)
								.getSchema()) == null)
					return;
				if (!DatabaseGenerationDataResourceDelegateWizard.getSchemaPage(wizard)
						.getSchema().addDtd(DatabaseGenerationDataResourceDelegateWizard.getSchemaDtdPage(wizard).getDtd())) {
					DatabasePlugin.log(Messages4.getString(1439)); 
					return;
				}
			} else if (!DatabaseGenerationDataResourceDelegateWizard.getSchemaDtdPage(
					wizard).renameDtd())
				return;
			monitor.worked(1);
			monitor.subTask(Messages4.getString(976) + " "
					+ Messages4.getString(1413)); 
			// The data resource page builds a fresh DTD and data object from the connection on
			// each run, and both must be non-null before they are linked.
			DatabaseDTD newDtd = DatabaseGenerationDataResourceDelegateWizard
					.getDataResourcePage(wizard).createDtd(
							DatabaseGenerationDataResourceDelegateWizard.getConnectionPage(wizard).getConnection());
			if (newDtd == null)
				return;
			DatabaseData newData = DatabaseGenerationDataResourceDelegateWizard
			.getDataResourcePage(wizard).createData(
							DatabaseGenerationDataResourceDelegateWizard.getConnectionPage(wizard).getConnection());
			if (newData == null)
				return;
			// The data and DTD are linked in both directions before either is added to the
			// connection.
			newData.setDtd(newDtd);
			newDtd.setData(newData);
			monitor.worked(1);
			// generateSchema gets true when the wizard has no connection or no schema at this
			// point; otherwise it gets the connection's dirty flag, so an unchanged existing
			// connection passes false.
			if (DatabaseGenerationDataResourceDelegateWizard
					.getConnection(wizard) == null
					|| DatabaseGenerationDataResourceDelegateWizard
							.getSchema(wizard) == null) {
				if (!DatabaseGenerationDataResourceDelegateWizard.getSchemaPage(wizard)
						.generateSchema(monitor, true))
					return;
			} else {
				if (!DatabaseGenerationDataResourceDelegateWizard.getSchemaPage(wizard)
						.generateSchema(
							monitor,
								DatabaseGenerationDataResourceDelegateWizard.getConnectionPage(
										wizard).getConnection().isDirty()))
					return;
			}
			if (!DatabaseGenerationDataResourceDelegateWizard.getSchemaDtdPage(
					wizard).generateDtd(monitor))
				return;
			// The new data joins the connection only after schema and DTD generation succeeded,
			// and before generateDtdAndData and createResource write it out.
			if (!DatabaseGenerationDataResourceDelegateWizard.getConnectionPage(
					wizard).getConnection().addChildren(newData)) {
				DatabasePlugin.log(Messages4.getString(1444)); 
				return;
			}

			if (!DatabaseGenerationDataResourceDelegateWizard.getDataResourcePage(
					wizard).generateDtdAndData(monitor, newDtd, newData))
				return;
			if (!DatabaseGenerationDataResourceDelegateWizard.getConnectionPage(
					wizard).createResource(monitor))
				return;
			
			// Everything went ok
			result[0] = true;
		} finally {
			// Runs on every exit, including early returns and exceptions, so the progress task is
			// always closed.
			monitor.done();
		}
	}
}
