/*
 * Imports Hibernate mapping files into a new database connection, schema and DTD built from the
 * wizard's pages, as one workspace-modifying operation. execute first turns the chosen files into
 * mapping objects, then creates connection, schema and DTD in that order, each from the one
 * before. It links them, imports the mappings into the schema and saves schema, DTD and
 * connection. Any failure returns early, and only a full run sets the caller's result flag.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseHibernateMapping;
import com.obvelin.database.ui.wizard.DatabaseHibernateMappingImportDelegateWizard;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class HibernateMappingImportOperation extends WorkspaceModifyOperation {
	/**
	 * One-element slot shared with the caller; execute only ever writes true to its first element,
	 * at the very end, so a failed run leaves whatever the caller stored there.
	 */
	private final boolean[] result;
	final DatabaseHibernateMappingImportDelegateWizard wizard;

	public HibernateMappingImportOperation(
					DatabaseHibernateMappingImportDelegateWizard wizard,
					boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	public void execute(IProgressMonitor monitor) {
		// begin load mapping
		ArrayList<DatabaseHibernateMapping> dhmList = new ArrayList<DatabaseHibernateMapping>();
		// With no file page, mappings come from the wizard's workspace selection; entries that are
		// not IFile are skipped, and each mapping lives in the file's parent folder.
		if (DatabaseHibernateMappingImportDelegateWizard.getFilePage(wizard) == null) {
			Object[] files = DatabaseHibernateMappingImportDelegateWizard
				.getSelection(wizard).toArray();
			for (int i = 0; i < files.length; i++) {
				if (files[i] instanceof IFile) {
					IFile file = (IFile) files[i];
					DatabaseHibernateMapping dhm = new DatabaseHibernateMapping(
						file.getParent());
					dhm.initialize();
					dhm.setName(file.getName());
					dhm.initializeDefaults();
					dhm.setLocation(file.getLocation());
					// Copying the saved location into previous before overwriting it keeps the old
					// value; swapping these two lines would leave both equal to the new location.
					dhm.setPreviousLocation(dhm.getSavedLocation());
					dhm.setSavedLocation(dhm.getLocation());
					// End preparing the mapping file.
					dhmList.add(dhm);
				}
			}
		} else {
			// Otherwise mappings come from files picked on the file page, placed in the connection
			// page's creation container and located by absolute file-system path.
			@SuppressWarnings("unchecked")
			ArrayList<File> selectedFiles = (ArrayList<File>) DatabaseHibernateMappingImportDelegateWizard
				.getFilePage(wizard).getSelectedFiles();
			for (int i = 0; i < selectedFiles.size(); i++) {
				if (selectedFiles.get(i) instanceof File) {
					File file = selectedFiles.get(i);
					DatabaseHibernateMapping dhm = new DatabaseHibernateMapping(
									DatabaseHibernateMappingImportDelegateWizard
										.getConnectionPage(wizard)
										.getCreationContainer());
					dhm.initialize();
					dhm.setName(file.getName());
					dhm.initializeDefaults();
					dhm.setLocation(new Path(file.getAbsolutePath()));
					dhm.setPreviousLocation(dhm.getSavedLocation());
					dhm.setSavedLocation(dhm.getLocation());
					dhmList.add(dhm);
				}
			}
		}
		// end load mapping.

		try {
			// Total work is 7 plus one unit per mapping; for example, two selected files give 9
			// units.
			monitor
					.beginTask(
									Messages4
										.getString(1409),
									7
													+ dhmList
														.size());
			monitor.subTask(Messages4.getString(794) + " "
				+ Messages4.getString(1413));
			// A null from a create call means the step failed; returning skips the rest, and the
			// finally block still ends the monitor.
			if (DatabaseHibernateMappingImportDelegateWizard.getConnectionPage(wizard)
				.createConnection() == null) {
				return;
			}
			monitor.worked(1);

			monitor.subTask(Messages4.getString(941) + " "
				+ Messages4.getString(1413));
			if (DatabaseHibernateMappingImportDelegateWizard.getSchemaPage(wizard).createSchema(
				DatabaseHibernateMappingImportDelegateWizard.getConnectionPage(wizard)
					.getConnection()) == null) {
				return;
			}
			monitor.worked(1);

			monitor.subTask(Messages4.getString(1004) + " "
				+ Messages4.getString(1413));
			if (DatabaseHibernateMappingImportDelegateWizard.getDtdPage(wizard).createDtd(
				DatabaseHibernateMappingImportDelegateWizard.getSchemaPage(wizard)
					.getSchema()) == null) {
				return;
			}
			monitor.worked(1);

			// Links the new schema under the connection and the DTD under the schema; either
			// refusal is logged and aborts before any mapping is imported.
			if (!DatabaseHibernateMappingImportDelegateWizard.getConnectionPage(wizard)
				.getConnection().addChildren(
				DatabaseHibernateMappingImportDelegateWizard.getSchemaPage(wizard).getSchema())) {
				DatabasePlugin
					.log(Messages4.getString(1437));
				return;
			}
			if (!DatabaseHibernateMappingImportDelegateWizard.getSchemaPage(wizard).getSchema()
				.addDtd(DatabaseHibernateMappingImportDelegateWizard.getDtdPage(wizard).getDtd())) {
				DatabasePlugin
					.log(Messages4.getString(1439));
				return;
			}
			monitor.subTask(Messages4.getString(1305)
					+ " "
					+ Messages4.getString(1413));
			ConfigurationUpdater.importMappings(
				DatabaseHibernateMappingImportDelegateWizard.getSchemaPage(wizard).getSchema(),
				dhmList, monitor);
			// Saves run in the order schema, DTD, connection. The first failure stops, so later
			// parts stay unsaved. The schema is saved as imported, without reading the database
			// again over its elements.
			if (!DatabaseHibernateMappingImportDelegateWizard.getSchemaPage(wizard).generateSchema(monitor, false)) {
				return;
			}
			if (!DatabaseHibernateMappingImportDelegateWizard.getDtdPage(wizard).generateDtd(monitor)) {
				return;
			}
			if (!DatabaseHibernateMappingImportDelegateWizard.getConnectionPage(wizard)
				.createResource(monitor)) {
				return;
			}
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
