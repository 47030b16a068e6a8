/*
 * Holds the behaviour of the DDL import wizard. The two constructors decide whether a file page is
 * needed: with no list of files the user picks DDL files on that page, otherwise the given list is
 * used. initSelection stores the selection, or the active editor's file when no resources are
 * selected, and createPages builds the folder, connection, schema and DTD pages from it.
 * runOperation creates the chosen folder, passes it to the pages, runs the import operation and
 * opens the generated files as the preference directs. updatePageContainers also keeps the schema
 * and DTD names in step with the connection name.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseDDLImportWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.database.ui.wizard.page.ExternalDDLFileImportPage;
import com.obvelin.uml.database.DatabaseDDLImportOperation;
import com.obvelin.uml.database.Messages4;

import java.util.ArrayList;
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

public class DatabaseDDLImportDelegateWizard {
	/**
	 * Null unless the second constructor supplied files; createPages adds the file page only while
	 * it is null, and getSelectedFiles returns it as given.
	 */
	private ArrayList selectedFiles = null;
	private DatabaseDDLImportWizard wizard;
	/**
	 * Stays null when files were passed to the constructor.
	 */
	private ExternalDDLFileImportPage filePage;
	private DatabaseWizardFolderMainPage folderPage;
	private DatabaseConnectionWizardPage connectionPage;
	private DatabaseSchemaDTDWizardPage schemaDtdPage;
	private DatabaseSchemaWizardPage schemaPage;
	/**
	 * Set by initSelection, which must run before createPages because the folder page is built
	 * from it.
	 */
	private IStructuredSelection selection;

	/**
	 * Creates a delegate for the given wizard.
	 * 
	 * @param wizard
	 *            the wizard this delegate works for
	 */
	public DatabaseDDLImportDelegateWizard(DatabaseDDLImportWizard wizard) {
		this.wizard = wizard;
	}

	public DatabaseDDLImportDelegateWizard(DatabaseDDLImportWizard wizard, ArrayList selectedFiles) {
		this.wizard = wizard;
		this.selectedFiles = selectedFiles;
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
	 * Adds the pages; the file page only when no files were given.
	 */
	public void createPages() {
		if (selectedFiles == null) {
			filePage = new ExternalDDLFileImportPage(wizard, Messages4.getString(1488));
			wizard.addPage(filePage);
		}
		// The folder page is added in every case, and runOperation calls getOrCreateFolder on it
		// without a null check.
		folderPage = new DatabaseWizardFolderMainPage(wizard, Messages4.getString(142), selection);
		wizard.addPage(folderPage);
		// The connection, schema and DTD pages start with no container; updatePageContainers later
		// sets it from the folder page.
		connectionPage = new DatabaseConnectionWizardPage(wizard, null, Messages4.getString(146));
		wizard.addPage(connectionPage);
		schemaPage = new DatabaseSchemaWizardPage(wizard, null, Messages4.getString(211));
		wizard.addPage(schemaPage);
		// The DTD page receives the schema page, whose name later becomes the DTD's default name.
		schemaDtdPage = new DatabaseSchemaDTDWizardPage(wizard, null, schemaPage,
				Messages4.getString(212)); //$NON-NLS-1$
		wizard.addPage(schemaDtdPage);
	}

	/*
	 * Initializes the wizard and takes the selection, falling back to the file of the active editor.
	 */
	public void initSelection(IWorkbench workbench, IStructuredSelection selection) {
		wizard.setWindowTitle(Messages4.getString(1489)); //$NON-NLS-1$
		wizard.setNeedsProgressMonitor(true);
		this.selection = selection;
		@SuppressWarnings("unchecked")
		List selectedResources = IDE.computeSelectedResources(this.selection);
		if (!selectedResources.isEmpty()) {
			this.selection = new StructuredSelection(selectedResources);
		} else {
			IWorkbenchWindow workbenchWindow = DatabasePlugin.getActiveWorkbenchWindow();
			if (workbenchWindow != null) {
				IWorkbenchPart activePart = workbenchWindow.getPartService().getActivePart();
				if (activePart instanceof IEditorPart) {
					IEditorInput editorInput = ((IEditorPart) activePart).getEditorInput();
					if (editorInput instanceof IFileEditorInput) {
						this.selection = new StructuredSelection(((IFileEditorInput) editorInput).getFile());
					}
				}
			}
		}
	}

	/**
	 * Runs the import operation in the wizard container and opens the created resources if so configured.
	 * 
	 * @return <code>true</code> if the operation succeeded, <code>false</code> if not
	 */
	public boolean runOperation() {
		// One-element result flag that the operation sets while it runs in the container.
		boolean[] success = new boolean[1];
		DatabaseDDLImportOperation operation = new DatabaseDDLImportOperation(this, success);
		try {
			// The folder is created before the operation runs. On failure the wizard logs the
			// cause and returns false.
			folderPage.getOrCreateFolder();
			updatePageContainers(null);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1433), e);
			return false;
		}

		try {
			// Runs in the UI thread with no cancel, because fork and cancelable are false. Any
			// failure is logged under the same message as a folder failure and returns false.
			wizard.getContainer().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1433), e); 
			return false;
		}
		// Files are opened only after success and only when the preference asks for it.
		if (success[0] && DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
			// The schema file and the generated DTD file are opened only when the connection page
			// is editable; the connection resource is opened in either case.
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
	 * The event is not read, so callers such as runOperation pass null. First, when the folder
	 * page's path resolves to a container, that container goes to each page that exists; then the
	 * names are passed along.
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
		// The schema name is synced from the connection before the DTD default is taken from the
		// schema, so a single pass carries a connection name change through to the DTD.
		if (schemaPage != null && connectionPage != null) {
			schemaPage.syncSchemaName(connectionPage.getName());
		}
		if (schemaDtdPage != null && schemaPage != null) {
			schemaDtdPage.setDefaultName(schemaPage.getName());
		}

	}

	/**
	 * Static accessors for code that holds the delegate, such as the operation created in
	 * runOperation. Each returns null before createPages, and getFilePage also returns null when
	 * files were given.
	 */
	public static DatabaseConnectionWizardPage getConnectionPage(
			DatabaseDDLImportDelegateWizard delegate) {
		return delegate.connectionPage;
	}

	public static DatabaseSchemaWizardPage getSchemaPage(
			DatabaseDDLImportDelegateWizard delegate) {
		return delegate.schemaPage;

	}

	public static DatabaseSchemaDTDWizardPage getSchemaDtdPage(
			DatabaseDDLImportDelegateWizard delegate) {
		return delegate.schemaDtdPage;
	}

	public static ExternalDDLFileImportPage getFilePage(DatabaseDDLImportDelegateWizard delegate) {
		return delegate.filePage;
	}

	public static ArrayList getSelectedFiles(DatabaseDDLImportDelegateWizard delegate) {
		return delegate.selectedFiles;
	}

}
