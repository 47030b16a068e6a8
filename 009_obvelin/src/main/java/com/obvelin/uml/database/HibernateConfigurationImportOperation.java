/*
 * Imports a Hibernate configuration into a new database model inside a workspace modify operation.
 * execute first takes the configuration from the file page when that page exists, because the
 * progress total depends on its mappings. It then always creates a fresh connection, schema and
 * DTD, each from the one before, and attaches the schema to the connection and the DTD to the
 * schema. Next it imports the configuration's mappings into the schema and generates the schema,
 * the DTD and the connection resource. Any null or false step returns early and leaves the
 * caller's result flag unset.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.DatabaseHibernateConfigurationImportDelegateWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class HibernateConfigurationImportOperation extends
		WorkspaceModifyOperation {
	final DatabaseHibernateConfigurationImportDelegateWizard wizard;
	private final boolean[] result;

	public HibernateConfigurationImportOperation(
			DatabaseHibernateConfigurationImportDelegateWizard wizard, boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		// Without a file page, the configuration the wizard already holds is used for counting and
		// importing.
		if (DatabaseHibernateConfigurationImportDelegateWizard.getFilePage(wizard) != null)
			DatabaseHibernateConfigurationImportDelegateWizard.setConfiguration(wizard,
					DatabaseHibernateConfigurationImportDelegateWizard.getFilePage(wizard).getConfiguration());
		try {
			// Total work is 7 plus the count from countMappings, so 3 mappings give 10 units; the
			// same monitor is later handed to importMappings.
			monitor.beginTask(
					Messages4.getString(1409), 7+wizard.countMappings(DatabaseHibernateConfigurationImportDelegateWizard.getConfiguration(wizard))); 
			monitor.subTask(Messages4.getString(794) + " "
					+ Messages4.getString(1413)); 
			if (DatabaseHibernateConfigurationImportDelegateWizard.getConnectionPage(wizard)
					.createConnection() == null)
				return;
			monitor.worked(1);
			monitor.subTask(Messages4.getString(941) + " "
					+ Messages4.getString(1413)); 
			if (DatabaseHibernateConfigurationImportDelegateWizard.getSchemaPage(wizard).createSchema(
					DatabaseHibernateConfigurationImportDelegateWizard.getConnectionPage(wizard).getConnection()) == null)
				return;
			monitor.worked(1);
			monitor.subTask(Messages4.getString(1004) + " "
					+ Messages4.getString(1413)); 
			if (DatabaseHibernateConfigurationImportDelegateWizard.getDtdPage(wizard).createDtd(
					DatabaseHibernateConfigurationImportDelegateWizard.getSchemaPage(wizard).getSchema()) == null)
				return;
			monitor.worked(1);
			// Attaching happens only after all three objects were created, so a failure during
			// creation leaves nothing attached.
			if (!DatabaseHibernateConfigurationImportDelegateWizard.getConnectionPage(wizard).getConnection()
					.addChildren(DatabaseHibernateConfigurationImportDelegateWizard.getSchemaPage(wizard).getSchema())) {
				DatabasePlugin.log(Messages4.getString(1437)); 
				return;
			}
			if (!DatabaseHibernateConfigurationImportDelegateWizard.getSchemaPage(wizard).getSchema().addDtd(DatabaseHibernateConfigurationImportDelegateWizard.getDtdPage(wizard).getDtd())) {
				DatabasePlugin.log(Messages4.getString(1439)); 
				return;
			}
			monitor.subTask(Messages4.getString(1305) + " "
					+ Messages4.getString(1413)); 
			ConfigurationUpdater
					.importMappings(
							DatabaseHibernateConfigurationImportDelegateWizard.getSchemaPage(wizard).getSchema(),
							DatabaseHibernateConfigurationImportDelegateWizard.getConfiguration(wizard).getMappings(), monitor);
			// There is no branch on an existing connection here: the connection's dirty flag is
			// passed to generateSchema as is.
			if (!DatabaseHibernateConfigurationImportDelegateWizard.getSchemaPage(wizard).generateSchema(
					monitor,
					DatabaseHibernateConfigurationImportDelegateWizard.getConnectionPage(
							wizard).getConnection().isDirty()))
				return;
			if (!DatabaseHibernateConfigurationImportDelegateWizard.getDtdPage(wizard).generateDtd(
					monitor))
				return;
			if (!DatabaseHibernateConfigurationImportDelegateWizard.getConnectionPage(wizard).createResource(monitor))
				return;
			
			// Everything went ok
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
