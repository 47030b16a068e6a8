/*
 * Runs the pages of a wizard that imports a Hibernate configuration into a connection, schema and
 * DTD. Without a configuration, a file import page comes first, and syncPages copies the
 * connection it reads into the connection page. With a configuration, no file page is added, and
 * the connection page starts from the configuration's parent. initFromSelection sets the title and
 * narrows the selection before createPages uses it. runImport creates the folder, syncs the pages
 * and runs a HibernateConfigurationImportOperation, which is handed this delegate.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseHibernateConfigurationImportWizard;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.database.ui.wizard.page.ExternalHibernateConfigurationFileImportPage;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.HibernateConfigurationImportOperation;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.ide.IDE;

public class DatabaseHibernateConfigurationImportDelegateWizard {
	
	/**
	 * createPages reads this to choose which pages to add, so setting it after createPages does
	 * not change the pages.
	 */
	private DatabaseHibernateConfiguration configuration;
	private DatabaseHibernateConfigurationImportWizard wizard;
	private ExternalHibernateConfigurationFileImportPage filePage;
	private DatabaseWizardFolderMainPage folderPage;
	private DatabaseConnectionWizardPage connectionPage;
	private DatabaseSchemaDTDWizardPage dtdPage;
	private DatabaseSchemaWizardPage schemaPage;
	private IStructuredSelection selection;

	public DatabaseHibernateConfigurationImportDelegateWizard(
			DatabaseHibernateConfigurationImportWizard wizard) {
		this.wizard = wizard;
	}
	
	/**
	 * A configuration given here makes createPages leave out the file page.
	 */
	public DatabaseHibernateConfigurationImportDelegateWizard(
			DatabaseHibernateConfiguration configuration, DatabaseHibernateConfigurationImportWizard wizard) {
		this.wizard = wizard;
		this.configuration = configuration;
	}
	
	public void setPageImage() {
		ImageDescriptor image = DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1915));
		wizard.setDefaultPageImageDescriptor(image);
	}

	public void createPages() {
		// Only this branch builds filePage. Both branches then add the folder page and the
		// connection page; here the connection page has no container, and in the other branch it
		// uses the configuration's parent.
		if (configuration == null) {
			filePage = new ExternalHibernateConfigurationFileImportPage(wizard, Messages4.getString(1397));
			wizard.addPage(filePage);
		
			folderPage = new DatabaseWizardFolderMainPage(wizard, Messages4
					.getString(142), selection);
			wizard.addPage(folderPage);
	
			connectionPage = new DatabaseConnectionWizardPage(wizard, null, Messages4
					.getString(146));
			wizard.addPage(connectionPage);
		} else {
			folderPage = new DatabaseWizardFolderMainPage(wizard, Messages4
					.getString(142), selection);
			wizard.addPage(folderPage);
	
			connectionPage = new DatabaseConnectionWizardPage(wizard, configuration
					.getParent(), Messages4.getString(146));
			wizard.addPage(connectionPage);			
			
		}
		
		// The schema and DTD pages start with no container in both branches; syncPages later sets
		// it from the folder.
		schemaPage = new DatabaseSchemaWizardPage(wizard, null, Messages4
				.getString(211));
		wizard.addPage(schemaPage);
	
		dtdPage = new DatabaseSchemaDTDWizardPage(wizard, null, schemaPage, Messages4
				.getString(212));
		wizard.addPage(dtdPage);
		
	}

	/**
	 * The title and progress monitor are set first. The selection is then narrowed to its
	 * resources or, when it has none, to the active editor's file, and otherwise kept as given.
	 */
	public void initFromSelection(IWorkbench workbench, IStructuredSelection selection) {
		wizard.setWindowTitle(Messages4.getString(1409));
		wizard.setNeedsProgressMonitor(true);
		this.selection = selection;
		List<?> selectedResources = IDE.computeSelectedResources(this.selection);
		if (!selectedResources.isEmpty()) {
			this.selection = new StructuredSelection(selectedResources);
		} else {
			IWorkbenchWindow window = DatabasePlugin.getActiveWorkbenchWindow();

			if (window != null) {
				IWorkbenchPart part = window.getPartService().getActivePart();
				if (part instanceof IEditorPart) {
					IEditorInput input = ((IEditorPart) part).getEditorInput();
					if (input instanceof IFileEditorInput) {
						this.selection = new StructuredSelection(((IFileEditorInput) input).getFile());
					}
				}
			}
		}
		
	}
	
	/**
	 * Returns true only when the operation sets finished[0]; a failure creating the folder or
	 * running the operation is logged and returns false. createPages builds folderPage in both
	 * branches, so this must run after createPages.
	 */
	public boolean runImport() {
		final boolean[] finished = new boolean[1];
		HibernateConfigurationImportOperation operation = new HibernateConfigurationImportOperation(
				this, finished);
		try {
			folderPage.getOrCreateFolder();
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1433), e);
			return false;
		}
		// the pages take the folder made now
		syncPages(null);
		try {
			// With fork and cancelable both false, the operation runs on the UI thread and cannot
			// be cancelled.
			wizard.getContainer().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1433), e);
			return false;
		}
		if (finished[0]) {
			if (DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
				// When the connection page is editable, the DTD file opens if it exists and the
				// generated schema file opens too. The connection resource opens whenever the
				// preference is set.
				if (connectionPage.isEditable()) {
					if (dtdPage.getDtd().exists())
						Messages4.openFile(dtdPage.getFile());
					Messages4.openFile(schemaPage.getGeneratedFile());
				}
				Messages4.openFile(connectionPage.getResource());
				
			}
		}
		return finished[0];
	}
	
	/**
	 * First, if a file page exists and has read a connection, every field of that connection,
	 * password included, is copied into the connection page. Then each page is moved to the
	 * folder's container, and the connection name passes to the schema page and the schema name to
	 * the DTD page.
	 */
	public void syncPages(Event event) {
		if (connectionPage != null && filePage != null && filePage.getConnection() != null) {
			DatabaseConnection connection  = filePage.getConnection();
			connectionPage.setConnectionName(connection.getName());
			connectionPage.setDatabaseName(connection.getDatabaseName());
			connectionPage.setServer(connection.getHost());
			connectionPage.setDatabaseType(connection.getDatabaseType());
			connectionPage.setUsername(connection.getUsername());
			connectionPage.setPassword(connection.getPassword());			
			connectionPage.setUrl(connection.getUrl());
			connectionPage.setDriver(connection.getDriver());
		}
		
		if (folderPage != null
				&& folderPage.getFullPath() != null) {
			// A null container from this lookup leaves the pages' containers unchanged.
			IContainer parent = Messages4.findContainer(folderPage.getFullPath());
			if (connectionPage != null && parent != null)
				connectionPage.setContainer(parent);
			
			if (schemaPage != null && parent != null)
				schemaPage.setSource(parent);
			
			if (dtdPage != null && parent != null)
				dtdPage.setResource(parent);
			
		}
		if (schemaPage != null && connectionPage != null)
			schemaPage.syncSchemaName(connectionPage
					.getName());
		if (dtdPage != null && schemaPage != null)
			dtdPage.setDefaultName(schemaPage.getName());
		
	}

	/**
	 * Works on its argument rather than the field, and returns 0 for a null configuration, which
	 * avoids a null dereference.
	 */
	public int countMappings(DatabaseHibernateConfiguration configuration) {
		if (configuration != null) {
			return configuration.getMappings().size();
		}
		return 0;
	}

	/**
	 * @return the filePage
	 */
	public static ExternalHibernateConfigurationFileImportPage getFilePage(DatabaseHibernateConfigurationImportDelegateWizard wizard) {
		// Null when a configuration was given at construction, since createPages then makes no
		// file page.
		return wizard.filePage;
	}
	
	/**
	 * @param configuration the configuration to set
	 */
	public static void setConfiguration(DatabaseHibernateConfigurationImportDelegateWizard wizard,
			DatabaseHibernateConfiguration configuration) {
		// Changes only the field, so pages that have already been built stay as they are.
		wizard.configuration = configuration;
	}

	/**
	 * @return the configuration
	 */
	public static DatabaseHibernateConfiguration getConfiguration(DatabaseHibernateConfigurationImportDelegateWizard wizard) {
		return wizard.configuration;
	}

	/**
	 * @return the connectionPage
	 */
	public static DatabaseConnectionWizardPage getConnectionPage(DatabaseHibernateConfigurationImportDelegateWizard wizard) {
		return wizard.connectionPage;
	}

	/**
	 * @return the schemaPage
	 */
	public static DatabaseSchemaWizardPage getSchemaPage(DatabaseHibernateConfigurationImportDelegateWizard wizard) {
		return wizard.schemaPage;
	}

	/**
	 * @return the dtdPage
	 */
	public static DatabaseSchemaDTDWizardPage getDtdPage(DatabaseHibernateConfigurationImportDelegateWizard wizard) {
		return wizard.dtdPage;
	}
}
