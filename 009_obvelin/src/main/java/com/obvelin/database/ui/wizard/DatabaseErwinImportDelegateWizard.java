/*
 * Drives an Erwin import wizard that it does not subclass: it adds five pages to that wizard,
 * picks the starting selection, keeps the pages consistent and runs the import on finish. init
 * must come before createPages, because the folder page is built from the selection that init
 * stores. updatePages is then called with UI events to push the loaded Erwin model and the chosen
 * folder into the later pages. performFinish creates the folder, runs DatabaseErwinImportOperation
 * on this delegate and opens the produced files.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseErwinImportWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.database.ui.wizard.page.ExternalErwinFileImportPage;
import com.obvelin.uml.database.DatabaseErwinImportOperation;
import com.obvelin.uml.database.Messages4;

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

public class DatabaseErwinImportDelegateWizard {
	private DatabaseErwinImportWizard wizard;
	private ExternalErwinFileImportPage filePage;
	private DatabaseWizardFolderMainPage folderPage;
	private DatabaseConnectionWizardPage connectionPage;
	private DatabaseSchemaDTDWizardPage dtdPage;
	private DatabaseSchemaWizardPage schemaPage;
	private IStructuredSelection selection;

	public DatabaseErwinImportDelegateWizard(DatabaseErwinImportWizard wizard) {
		this.wizard = wizard;
	}

	public void applyDefaultImage() {
		ImageDescriptor defaultImageDescriptor = DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1915));
		wizard.setDefaultPageImageDescriptor(defaultImageDescriptor);
	}

	public void createPages() {

		// Main page to import external erwin model
		filePage = new ExternalErwinFileImportPage(wizard, Messages4.getString(1888));
		wizard.addPage(filePage);

		// Create destination folder
		folderPage = new DatabaseWizardFolderMainPage(wizard, Messages4.getString(142),
				selection);
		wizard.addPage(folderPage);

		// Main page to specify connection
		connectionPage = new DatabaseConnectionWizardPage(wizard, null,
				Messages4.getString(146));
		wizard.addPage(connectionPage);

		// Main page to specify schema
		schemaPage = new DatabaseSchemaWizardPage(wizard, null,
				Messages4.getString(211));
		wizard.addPage(schemaPage);

		// Page to specify DTD to use for generation
		dtdPage = new DatabaseSchemaDTDWizardPage(wizard, null, schemaPage,
				Messages4.getString(212));
		wizard.addPage(dtdPage);
	}

	/**
	 * Uses the resources in the selection when there are any. Otherwise it falls back to the file
	 * open in the active editor; with neither, it keeps the selection as passed in.
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {

		// Prepare import wizard given current selection
		wizard.setWindowTitle(Messages4.getString(1889));
		wizard.setNeedsProgressMonitor(true);
		selection = currentSelection;
		List selectedResources = IDE.computeSelectedResources(selection);
		if (!selectedResources.isEmpty()) {
			selection = new StructuredSelection(selectedResources);
		} else {
			IWorkbenchWindow window = DatabasePlugin.getActiveWorkbenchWindow();
			if (window != null) {
				IWorkbenchPart part = window.getPartService().getActivePart();
				if (part instanceof IEditorPart) {
					IEditorInput input = ((IEditorPart) part).getEditorInput();
					if (input instanceof IFileEditorInput) {
						selection = new StructuredSelection(((IFileEditorInput) input).getFile());
					}
				}
			}
		}
	}

	/**
	 * The operation gets this delegate and the one-element result array, and the value it leaves
	 * there is what this method returns; false leaves the wizard open.
	 */
	public boolean performFinish() {

		// The operation stores its outcome in result[0]
		boolean[] result = new boolean[1];
		DatabaseErwinImportOperation operation = new DatabaseErwinImportOperation(
				this, result);

		// Failing to create the folder is logged and refuses the finish, and the import
		// is not started.
		try {

			// Create folder
			folderPage.getOrCreateFolder();

		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1433), e);
			return false;
		}

		try {
			// Runs the operation in the wizard container on the UI thread, without forking and
			// without a cancel option. Any throwable is logged and refuses the finish.
			wizard.getContainer().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1433), e);
			return false;
		}

		// Generated files are opened only on success and when the preference asks for it. The DTD
		// file is opened only when the connection page is editable and the DTD was generated, and
		// the schema file only when the connection page is editable. The connection resource is
		// opened in every such case.
		if (result[0] && DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
			if (connectionPage.isEditable()) {
				if (dtdPage.getDtd().isGenerated()) {
					Messages4.openResource(dtdPage.getFile());
				}
				Messages4.openResource(schemaPage.getGeneratedFile());
			}

			Messages4.openResource(connectionPage.getResource());
		}

		return result[0];
	}

	public void updatePages(Event event) {

		// Init connection page from the erwin model
		if (filePage != null && connectionPage != null
				&& filePage.getErwinModel() != null
				&& filePage.getErwinModel().getConnectionInfo() != null) {
			// All four values are copied from the model's connection info, and only when both
			// pages exist and the model has that info.
			connectionPage.setDatabaseName(
					filePage.getErwinModel().getConnectionInfo().getDatabaseName());
			connectionPage.setConnectionName(
					filePage.getErwinModel().getConnectionInfo().getConnectionName());
			connectionPage.setServer(
					filePage.getErwinModel().getConnectionInfo().getServer());
			connectionPage.setPassword(
					filePage.getErwinModel().getConnectionInfo().getPassword());
		}

		// The page specifying destination folder.
		if (folderPage != null && folderPage.getFullPath() != null) {
			// The folder path is resolved to a container once. Each page present gets that same
			// container; a path that resolves to nothing leaves every page unchanged.
			IContainer destination = Messages4.findContainer(folderPage
					.getFullPath());
			if (connectionPage != null && destination != null) {
				connectionPage.setContainer(destination);
			}
			if (schemaPage != null && destination != null) {
				schemaPage.setSource(destination);
			}
			if (dtdPage != null && destination != null) {
				dtdPage.setResource(destination);
			}
			if(filePage != null && destination != null){
				filePage.setContainer(destination);
			}
		}

		if (connectionPage != null && filePage != null
				&& filePage.getErwinModel() != null
				&& filePage.getErwinModel().getName() != null) {
			// This must come before the schema sync below, which reads the connection name that
			// may just have been set here.
			connectionPage.setName(filePage.getErwinModel().getName());
		}

		// The page specifying schema to update
		if (schemaPage != null && connectionPage != null) {
			// Names chain from the connection to the schema to the DTD, so each step reads the
			// value the previous step wrote. Reordering the steps would leave a page one update
			// behind.
			schemaPage.syncSchemaName(connectionPage.getName());
		}

		// The page specifying dtd file for persisting schema and creating
		// database
		if (dtdPage != null && schemaPage != null) {
			dtdPage.setDefaultName(schemaPage.getName());
		}
	}

	/**
	 * Static accessors for private fields of the given delegate; each returns null until
	 * createPages has run.
	 */
	public static ExternalErwinFileImportPage getFilePage(
			DatabaseErwinImportDelegateWizard wizard) {
		return wizard.filePage;
	}

	public static DatabaseConnectionWizardPage getConnectionPage(
			DatabaseErwinImportDelegateWizard wizard) {
		return wizard.connectionPage;
	}

	public static DatabaseSchemaWizardPage getSchemaPage(
			DatabaseErwinImportDelegateWizard wizard) {
		return wizard.schemaPage;
	}

	public static DatabaseSchemaDTDWizardPage getDtdPage(
			DatabaseErwinImportDelegateWizard wizard) {
		return wizard.dtdPage;
	}
}
