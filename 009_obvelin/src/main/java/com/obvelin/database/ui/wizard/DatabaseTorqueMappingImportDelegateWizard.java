/*
 * Holds the pages and the finish logic for a Torque mapping import wizard, acting through the
 * wizard it is given. createPages adds an import page only when no resource list was given, then
 * adds folder, connection, schema and DTD pages that start with no container. handleEvent later
 * fills in their containers from the folder path and passes names along. initSelection sets up the
 * wizard and normalizes the selection; it must run before createPages because the folder page
 * receives that selection. performFinish creates the folder, runs a TorqueMappingImportOperation
 * and, on success, may open the files it produced.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseTorqueMappingImportWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.database.ui.wizard.page.ExternalTorqueMappingFileImportPage;
import com.obvelin.uml.database.Messages;
import com.obvelin.uml.database.TorqueMappingImportOperation;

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

/**
 * Implements the pages and the finish logic of a
 * DatabaseTorqueMappingImportWizard wizard by delegation.
 */
public class DatabaseTorqueMappingImportDelegateWizard {

	/**
	 * Null when the delegate is built without resources; in that case createPages adds the
	 * external import page first.
	 */
	private List resources = null;

	private DatabaseTorqueMappingImportWizard wizard;

	private DatabaseWizardFolderMainPage folderPage;

	private ExternalTorqueMappingFileImportPage importPage;

	private DatabaseConnectionWizardPage connectionPage;

	private DatabaseSchemaDTDWizardPage schemaDtdPage;

	private DatabaseSchemaWizardPage schemaPage;

	private IStructuredSelection selection;

	public DatabaseTorqueMappingImportDelegateWizard(
			DatabaseTorqueMappingImportWizard wizard) {
		this.wizard = wizard;
	}

	public DatabaseTorqueMappingImportDelegateWizard(
			DatabaseTorqueMappingImportWizard wizard, List resources) {
		this.wizard = wizard;
		this.resources = resources;
	}

	public void initPageImage() {
		ImageDescriptor imageDescriptor = DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages.getString(1915));
		this.wizard.setDefaultPageImageDescriptor(imageDescriptor);
	}

	public void createPages() {
		if (resources == null) {
			importPage = new ExternalTorqueMappingFileImportPage(wizard,
					Messages.getString(1430));
			wizard.addPage(importPage);
		}
		// The pages after this start with a null container, which handleEvent sets from the folder
		// page's path.
		folderPage = new DatabaseWizardFolderMainPage(wizard, Messages.getString(142),
				selection);
		wizard.addPage(folderPage);

		connectionPage = new DatabaseConnectionWizardPage(wizard, null,
				Messages.getString(146));
		wizard.addPage(connectionPage);

		schemaPage = new DatabaseSchemaWizardPage(wizard, null, Messages.getString(211));
		wizard.addPage(schemaPage);

		schemaDtdPage = new DatabaseSchemaDTDWizardPage(wizard, null,
				schemaPage, Messages.getString(212));
		wizard.addPage(schemaDtdPage);
	}

	public void initSelection(IWorkbench workbench,
			IStructuredSelection selection) {
		this.wizard.setWindowTitle(Messages.getString(1431));
		this.wizard.setNeedsProgressMonitor(true);
		this.selection = selection;
		// IDE.computeSelectedResources maps the selection to workspace resources; if none result,
		// the active editor's file replaces the selection, and if there is no such file the
		// original selection is kept.
		List selectedResources = IDE.computeSelectedResources(this.selection);
		if (!selectedResources.isEmpty()) {
			this.selection = new StructuredSelection(selectedResources);
		} else {
			IWorkbenchWindow activeWorkbenchWindow = DatabasePlugin
					.getActiveWorkbenchWindow();
			if (activeWorkbenchWindow != null) {
				IWorkbenchPart activePart = activeWorkbenchWindow
						.getPartService().getActivePart();
				if (activePart instanceof IEditorPart) {
					IEditorInput editorInput = ((IEditorPart) activePart)
							.getEditorInput();
					if (editorInput instanceof IFileEditorInput) {
						this.selection = new StructuredSelection(
								((IFileEditorInput) editorInput).getFile());
					}
				}
			}
		}
	}

	public boolean performFinish() {
		// A one-element array that the operation fills with its outcome.
		final boolean[] result = new boolean[1];

		TorqueMappingImportOperation op = new TorqueMappingImportOperation(this,
				result);

		// The folder must exist before the operation runs. If creating it fails, the failure is
		// logged and finish returns false.
		try {
			folderPage.getOrCreateFolder();
		} catch (Throwable e) {
			DatabasePlugin.log(Messages.getString(1433),
					e);
			return false;
		}

		try {
			// Runs in the UI thread and cannot be cancelled; a thrown failure is logged under the
			// same message as a folder failure and finish returns false.
			this.wizard.getContainer().run(false, false, op);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages.getString(1433),
					e);
			return false;
		}
		// Connection and schema are always new here, so on success with the open preference set,
		// an editable connection page opens the DTD file if it was generated and then the schema's
		// generated file, and the connection resource is opened in every such case.
		if (result[0]
				&& DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
			if (this.connectionPage.isEditable()) {
				if (schemaDtdPage.getDtd().isGenerated()) {
					Messages.openResource(schemaDtdPage.getFile());
				}
				Messages.openResource(schemaPage.getGeneratedFile());
			}
			Messages.openResource(this.connectionPage.getResource());
		}
		return result[0];
	}

	/**
	 * The folder container goes to every page first, then the connection name is synced into the
	 * schema page, then the schema name becomes the DTD page's default name.
	 */
	public void handleEvent(Event event) {
		if (folderPage != null && folderPage.getFullPath() != null) {
			IContainer container = Messages.findContainer(folderPage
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
	 * Static read access to the delegate's pages and resource list; each is null until set, and
	 * the import page stays null when resources were given.
	 */
	public static DatabaseConnectionWizardPage getConnectionPage(
			DatabaseTorqueMappingImportDelegateWizard delegateWizard) {
		return delegateWizard.connectionPage;
	}

	public static DatabaseSchemaWizardPage getSchemaPage(
			DatabaseTorqueMappingImportDelegateWizard delegateWizard) {
		return delegateWizard.schemaPage;
	}

	public static DatabaseSchemaDTDWizardPage getSchemaDtdPage(
			DatabaseTorqueMappingImportDelegateWizard delegateWizard) {
		return delegateWizard.schemaDtdPage;
	}

	public static ExternalTorqueMappingFileImportPage getImportPage(
			DatabaseTorqueMappingImportDelegateWizard delegateWizard) {
		return delegateWizard.importPage;
	}

	public static List getResources(
			DatabaseTorqueMappingImportDelegateWizard delegateWizard) {
		return delegateWizard.resources;
	}

}
