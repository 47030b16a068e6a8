package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseConnectionWizard;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.uml.database.DatabaseConnectionResourceOperation;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.IDE;

/**
 * delegate to separate the wizard behavior from the wizard container logic.
 *
 */
public class DatabaseConnectionResourceDelegateWizard {
	private DatabaseConnectionWizard wizard;
	private DatabaseWizardFolderMainPage folderPage;
	private DatabaseConnectionWizardPage connectionPage;
	private DatabaseSchemaWizardPage schemaPage;
	private DatabaseSchemaDTDWizardPage schemaDtdPage;
	private IStructuredSelection selection;

	/**
	 * Creates a delegate for the given wizard.
	 * 
	 * @param wizard
	 *            the wizard this delegate works for
	 */
	public DatabaseConnectionResourceDelegateWizard(DatabaseConnectionWizard wizard) {
		this.wizard = wizard;

	}

	/*
	 * Sets the default page image of the wizard.
	 */
	public void initPageImage() {
		ImageDescriptor descriptor = DatabasePlugin.getPlugin().getImageDescriptor(
				Messages4.getString(1915)); //$NON-NLS-1$
		wizard.setDefaultPageImageDescriptor(descriptor);
	}

	/*
	 * Adds the pages; the folder page only when resources are selected.
	 */
	public void createPages() {
		ResourceLocator.checkLicense();
		// A null selection means no resources were selected. In that case there is no folder page,
		// and the pages target the default container of EclipseDatabase.
		if (selection != null) {
			folderPage = new DatabaseWizardFolderMainPage(wizard, Messages4.getString(142), selection);
			wizard.addPage(folderPage);
			connectionPage = new DatabaseConnectionWizardPage(wizard, null, Messages4.getString(146)); //$NON-NLS-1$
			wizard.addPage(connectionPage);
			schemaPage = new DatabaseSchemaWizardPage(wizard, null, Messages4.getString(211)); //$NON-NLS-1$
			wizard.addPage(schemaPage);
			// The DTD page takes the schema page, so the schema page has to be created first.
			schemaDtdPage = new DatabaseSchemaDTDWizardPage(wizard, null, schemaPage, Messages4.getString(212)); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.addPage(schemaDtdPage);
		} else {
			connectionPage = new DatabaseConnectionWizardPage(wizard, EclipseDatabase.getDefaultContainer(), Messages4.getString(146)); //$NON-NLS-1$
			wizard.addPage(connectionPage);
			schemaPage = new DatabaseSchemaWizardPage(wizard, EclipseDatabase.getDefaultContainer(), Messages4.getString(211)); //$NON-NLS-1$
			wizard.addPage(schemaPage);
			schemaDtdPage = new DatabaseSchemaDTDWizardPage(wizard, EclipseDatabase.getDefaultContainer(), schemaPage, Messages4.getString(212)); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.addPage(schemaDtdPage);
		}
	}

	/*
	 * Initializes the wizard and keeps the selected resources, if any.
	 */
	public void initSelection(IWorkbench workbench, IStructuredSelection selection) {

		wizard.setWindowTitle(Messages4.getString(1)); //$NON-NLS-1$
		wizard.setNeedsProgressMonitor(true);
		@SuppressWarnings("unchecked")
		List selectedResources = IDE.computeSelectedResources(selection);
		if (!selectedResources.isEmpty()) {
			this.selection = new StructuredSelection(selectedResources);
		} else {
			// Null is stored, not an empty selection, because createPages and runOperation use
			// null to mean there is no folder page.
			this.selection = null;
		}
	}

	/**
	 * Runs the operation in the wizard container and opens the created resources if so configured.
	 * 
	 * @return <code>true</code> if the operation succeeded, <code>false</code> if not
	 */
	public boolean runOperation() {

		boolean[] success = new boolean[1];
		DatabaseConnectionResourceOperation operation = new DatabaseConnectionResourceOperation(this, success);
		// The folder page exists only when resources were selected. If the folder cannot be
		// created, the wizard logs the cause and returns without running the operation.
		if (selection != null) {
			try {
				folderPage.getOrCreateFolder();
			} catch (Throwable e) {
				DatabasePlugin.log(Messages4.getString(1433), e);
				return false;
			}
			// the pages take the folder made now
			updatePageContainers(null);
		}
		try {
			// The operation runs without forking and cannot be cancelled. Any throwable is logged
			// and counted as failure.
			wizard.getContainer().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1433), e);
			return false;
		}
		// Files are opened only after success and when the preference allows. Schema and DTD files
		// are opened only when the connection page is editable, and the DTD only when it was
		// generated.
		if (success[0] && DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
			if (connectionPage.isEditable()) {
				if (schemaDtdPage.getDtd().isGenerated()) {
					Messages4.openResource(schemaDtdPage.getFile());
				}
				Messages4.openResource(schemaPage.getGeneratedFile());
			}
			Messages4.openResource(connectionPage.getResource());
		}
		return success[0];
	}

	/**
	 * This copies the folder page's container into the other pages, then chains the names from
	 * connection to schema to DTD. The schema name must be synced before the DTD reads it. The
	 * null checks cover pages not created, such as the folder page when no selection exists.
	 */
	public void updatePageContainers(Event event) {

		if (folderPage != null && folderPage.getFullPath() != null) {
			IContainer container = Messages4.findContainer(folderPage
					.getFullPath());
			if (connectionPage != null && container != null) {
				connectionPage.setContainer(container);
			}
			if (schemaPage != null && container != null) {
				schemaPage.setSource(container);
			}
			if (schemaDtdPage != null && container != null) {
				schemaDtdPage.setResource(container);
			}
		}
		if (schemaPage != null && connectionPage != null) {
			schemaPage.syncSchemaName(connectionPage.getName());
		}
		if (schemaDtdPage != null && schemaPage != null) {
			schemaDtdPage.setDefaultName(schemaPage.getName());
		}
	}

	/**
	 * These static accessors expose the pages and selection to the operation, which receives this
	 * delegate.
	 */
	public static DatabaseConnectionWizardPage getConnectionPage(
			DatabaseConnectionResourceDelegateWizard wizard) {
		return wizard.connectionPage;
	}

	public static DatabaseSchemaWizardPage getSchemaPage(
			DatabaseConnectionResourceDelegateWizard delegate) {
		return delegate.schemaPage;
	}

	public static DatabaseSchemaDTDWizardPage getSchemaDtdPage(
			DatabaseConnectionResourceDelegateWizard delegate) {
		return delegate.schemaDtdPage;
	}

	public static IStructuredSelection getSelection(
			DatabaseConnectionResourceDelegateWizard delegate) {
		return delegate.selection;
	}

}
