/*
 * Builds Hibernate mapping models and hands them to a MappingFilesGenerator whose options follow
 * the wizard page's toggles. The models come either from loading a configuration file named on the
 * wizard page or from the mapping files in the wizard's selection. Output goes under the location
 * of the page's package fragment root, which is refreshed afterwards whether or not generation
 * threw. The caller's one-element success array gets true at index 0 only when execute reaches its
 * end; a failed configuration load returns early and leaves it unchanged.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.database.external.model.DatabaseHibernateMapping;
import com.obvelin.database.ui.wizard.DatabaseClassesHibernateDelegateWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Import Operations
 */
public class DatabaseClassesHibernateImportOperation extends WorkspaceModifyOperation {
	/** The wizard */
	final DatabaseClassesHibernateDelegateWizard wizard;

	/**
	 * One-element array owned by the caller, which reads index 0 after the operation runs.
	 */
	private final boolean[] success;

	/**
	 * Create a new operation.
	 */
	public DatabaseClassesHibernateImportOperation(DatabaseClassesHibernateDelegateWizard wizard, boolean[] success) {
		this.wizard = wizard;
		this.success = success;
	}

	public void execute(final IProgressMonitor monitor) throws CoreException, InvocationTargetException {
		try {
			// With no corresponding workspace resource for the chosen root nothing is imported or
			// generated, yet success is still set true below.
			if (DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).getPackageFragmentRoot()
					.getCorrespondingResource() != null) {
				IFile configFile = null;
				List children = null;
				MappingFilesGenerator mappingFilesGenerator = null;

				// Process the Hibernate Importing
				if (!DatabaseClassesHibernateDelegateWizard.getFileMode(this.wizard)) {
					configFile = ResourceLocator.workspaceFile(new Path(DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).getConfigFile()));
				}

				if (configFile == null) {
					// Build mappings from the selected files
					children = new ArrayList();
					Object[] elements = DatabaseClassesHibernateDelegateWizard.getSelection(this.wizard).toArray();
					Object object;
					DatabaseHibernateMapping mapping;
					// Only IFile entries of the selection become mappings; any other selected
					// element is skipped.
					for (int i = 0; i < elements.length; i++) {
						if (elements[i] instanceof IFile) {
							object = (IFile) elements[i];
							mapping = new DatabaseHibernateMapping(((IFile) object).getParent());
							mapping.initializeDefaults();
							mapping.setName(((IFile) object).getName());
							mapping.markSaved();
							mapping.setLocation(((IFile) object).getLocation());
							// The previous location takes the saved location before the saved
							// location is overwritten with the file's current location, so these
							// two calls must stay in this order.
							mapping.setPreviousLocation(mapping.getSavedLocation());
							mapping.setSavedLocation(mapping.getLocation());
							children.add(mapping);
						}
					}
				} else {
					DatabaseHibernateConfiguration configuration = new DatabaseHibernateConfiguration(configFile.getParent());
					configuration.setName(configFile.getName());
					configuration.markSaved();
					configuration.setLocation(configFile.getLocation());
					configuration.setPreviousLocation(configFile.getLocation());
					configuration.setSavedLocation(configuration.getLocation());
					// A load that returns false ends execute without generating; monitor.done
					// still runs and success stays unchanged.
					if (!new HibernateConfigLoader(configuration).load()) {
						return;
					}
					children = configuration.getChildren();
				}

				// Generate files
				if (DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).isToggleSelected()) {
					if (DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).isSubToggleSelected()) {
						mappingFilesGenerator = new MappingFilesGenerator(
								children,
								DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).getPackageFragmentRoot()
								.getResource()
								.getLocation());
						mappingFilesGenerator
								.setClassOption(DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).isUpdateSelected());
						mappingFilesGenerator
								.setMappingOption(DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).isRefreshSelected());
					} else if (DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).isNestedToggleSelected()) {
						mappingFilesGenerator = new MappingFilesGenerator(
								children,
								DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).getPackageFragmentRoot()
								.getResource()
								.getLocation());

						mappingFilesGenerator.setDefaultMode(false);
						mappingFilesGenerator.setPlainClasses(true);
					}
				} else if (DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).isResetSelected()) {
					mappingFilesGenerator = new MappingFilesGenerator(
							children,
							DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).getPackageFragmentRoot()
							.getResource()
							.getLocation());

					mappingFilesGenerator.setDefaultMode(false);
					mappingFilesGenerator
							.setMappingGeneration(DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).isResetSelected());
				} else if (DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).isModeSelected()) {
					if (DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).isOptionSelected()) {
						mappingFilesGenerator = new MappingFilesGenerator(
								children, 
								DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).getPackageFragmentRoot()
								.getResource()
								.getLocation(), new Path(DefaultSettings.getDefaultOutputFolder()));
					} else {
						mappingFilesGenerator = new MappingFilesGenerator(
								children, 
								DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).getPackageFragmentRoot()
								.getResource()
								.getLocation(), new Path(DatabaseClassesHibernateDelegateWizard.getPage(this.wizard)
										.getClassName()
										.trim()));
					}

					mappingFilesGenerator.setDefaultMode(false);
				} else {
					mappingFilesGenerator = new MappingFilesGenerator(
							children, 
							DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).getPackageFragmentRoot()
							.getResource()
							.getLocation());
				}

				// Any Throwable from generate is rethrown as a CoreException with a localized
				// message and the cause attached.
				try {
					mappingFilesGenerator.generate();
				} catch (Throwable e) {
					throw CoreExceptions.create(Messages2.getString(1446), e);
				} finally {
					// Refreshing at infinite depth lets the workspace see files written to the
					// root's file system location, and it runs even when generation fails.
					DatabaseClassesHibernateDelegateWizard.getPage(this.wizard).getPackageFragmentRoot()
							.getResource()
							.refreshLocal(IResource.DEPTH_INFINITE, monitor);
				}
			}
			success[0] = true;
		} finally {
			// Runs on every exit path, including the early return after a failed load and any
			// thrown exception.
			monitor.done();
		}
	}
}
