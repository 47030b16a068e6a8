/*
 * Drives a wizard that generates a database creation resource, adapting its page set to what the
 * workbench selection already holds. init resolves the selection and finds a connection in it,
 * then, through that connection, an existing schema and DTD. createPages adds either a folder page
 * plus new-object pages or editor pages for the found objects, so init must run first. updatePages
 * keeps folder targets and names consistent between pages. performFinish creates the folder if
 * needed, runs DatabaseGenerationCreationOperation with this delegate and opens the produced
 * files.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseGenerationCreationResourceWizard;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseCreationResourceWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.uml.database.ConnectionCleaner;
import com.obvelin.uml.database.DatabaseGenerationCreationOperation;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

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

public class DatabaseGenerationCreationResourceDelegateWizard {

	private DatabaseGenerationCreationResourceWizard wizard;
	/**
	 * Filled only by init, and each stays null when the selection lacks it. Null means the
	 * matching object is to be created, as the isNew methods report.
	 */
	private DatabaseConnection connection;
	private DatabaseSchema schema;
	private DatabaseDTD dtd;

	private IStructuredSelection selection;

	private DatabaseWizardFolderMainPage folderPage;
	private DatabaseConnectionWizardPage connectionPage;
	private DatabaseSchemaWizardPage schemaPage;
	private DatabaseSchemaDTDWizardPage dtdPage;
	private DatabaseCreationResourceWizardPage resourcePage;

	/**
	 * True when the DTD found at init was already generated; performFinish then skips opening the
	 * DTD file.
	 */
	private boolean dtdChecked;

	public DatabaseGenerationCreationResourceDelegateWizard(
			DatabaseGenerationCreationResourceWizard wizard) {
		this.wizard = wizard;
	}

	public void applyDefaultImage() {
		ImageDescriptor defaultImageDescriptor = DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1915));
		wizard.setDefaultPageImageDescriptor(defaultImageDescriptor);
	}
	
	public boolean isNewConnection(){
		return connection == null;
	}
	
	public boolean isNewSchema(){
		return schema == null;
	}
	
	public boolean isNewDtd(){
		return dtd == null;
	}

	public void createPages() {

		// Without a connection no parent container is known, so every page is built from the
		// folder page's path, read once here. Later folder changes reach the pages only through
		// updatePages.
		if (connection == null) {

			// No connection is selected: ask the user for a destination
			// folder.
			folderPage = new DatabaseWizardFolderMainPage(wizard,
					Messages4.getString(142), selection);
			wizard.addPage(folderPage);
			resourcePage = new DatabaseCreationResourceWizardPage(wizard,
					folderPage.getFullPath(), Messages4.getString(281));
			wizard.addPage(resourcePage);
			connectionPage = new DatabaseConnectionWizardPage(wizard,
					folderPage.getFullPath(), Messages4.getString(146));
			wizard.addPage(connectionPage);
			schemaPage = new DatabaseSchemaWizardPage(wizard,
					folderPage.getFullPath(), Messages4.getString(211));
			wizard.addPage(schemaPage);
			dtdPage = new DatabaseSchemaDTDWizardPage(wizard,
					folderPage.getFullPath(), schemaPage, Messages4.getString(212));
			wizard.addPage(dtdPage);

		} else {

			resourcePage = new DatabaseCreationResourceWizardPage(wizard,
					connection.getParent(), connection, Messages4.getString(281));
			wizard.addPage(resourcePage);
			// A connection is selected. If a schema or DTD has been defined,
			// take it into account in the following pages.
			connectionPage = new DatabaseConnectionWizardPage(wizard,
					connection.getParent(), connection, Messages4.getString(273));
			wizard.addPage(connectionPage);
			if (schema != null) {

				// Always provide editor for schema.
				schemaPage = new DatabaseSchemaWizardPage(wizard,
						schema.getParent(), schema, Messages4.getString(289));
				wizard.addPage(schemaPage);

				// Edit the existing DTD if any, otherwise create a new one.
				if (dtd != null) {
					// Uses the existing DTD's parent when it has one, otherwise the schema's
					// parent.
					dtdPage = new DatabaseSchemaDTDWizardPage(
							wizard,
							dtd != null && dtd.getParent() != null ? dtd
									.getParent() : schema.getParent(), dtd,
							schemaPage, Messages4.getString(290));
				} else {
					// dtd is null here, so the page is created for a new DTD placed next to the
					// schema.
					dtdPage = new DatabaseSchemaDTDWizardPage(wizard,
							schema.getParent(), dtd, schemaPage,
							Messages4.getString(212));
				}
				wizard.addPage(dtdPage);

			} else {
				// A connection without a schema gets new schema and DTD pages placed in the
				// connection's parent.
				schemaPage = new DatabaseSchemaWizardPage(wizard,
						connection.getParent(), Messages4.getString(211));
				wizard.addPage(schemaPage);
				dtdPage = new DatabaseSchemaDTDWizardPage(wizard,
						connection.getParent(), schemaPage, Messages4.getString(212));
				wizard.addPage(dtdPage);
			}
		}
	}

	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {

		// Save current selection
		this.selection = currentSelection;
		// Prefers the resources in the selection, then the file of the active editor; with
		// neither, the selection is kept as passed in.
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

		// Decides of the pages to add given current selection.
		connection = ResourceLocator.getConnectionFromSelection(selection);
		if (connection != null) {
			schema = connection.getSchema();
			if (schema != null) {
				// Check if the schema has a DTD
				boolean checked = schema.hasDtd();
				if (!checked) {
					checked = schema.usesDtd();
				}
				if (checked) {
					dtd = schema.getDtd();
					if (dtd != null) {
						dtdChecked = dtd.isGenerated();
					}
				}
			}
		}

		// Init wizard
		wizard.setWindowTitle(Messages4.getString(279));
		wizard.setNeedsProgressMonitor(true);
	}

	public boolean performFinish() {

		// The operation stores its outcome in result[0]
		boolean[] result = new boolean[1];
		DatabaseGenerationCreationOperation operation = new DatabaseGenerationCreationOperation(
				this, result);
		// Only the no-connection path builds a folder page, so the folder is created only there. A
		// failure is logged and refuses the finish before anything else runs.
		if (folderPage != null) {
			try {
				// Create destination folder
				folderPage.getOrCreateFolder();
			} catch (Throwable e) {
				DatabasePlugin.log(Messages4.getString(1441), e);
				return false;
			}
		}
		// Runs after the folder exists and before the operation; it is skipped when folder
		// creation fails.
		ConnectionCleaner.clean();
		try {
			// Runs on the UI thread without a cancel option; any throwable is logged and the
			// wizard stays open.
			wizard.getContainer().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1441), e);
			return false;
		}

		if (result[0] && DatabasePreferences.getInstance().isOpenGeneratedFiles()) {

			// With no schema at init, the new schema file is opened, and the DTD file too if it
			// was generated. With an existing schema, the schema file is not opened. The DTD file
			// is opened only when dtdChecked is false and the DTD is generated now.
			if (schema == null) {
				if (dtdPage.getDtd().isGenerated()) {
					Messages4.openResource(dtdPage.getFile());
				}
				Messages4.openResource(schemaPage.getGeneratedFile());
			} else {
				if (!dtdChecked) {
					if (dtdPage.getDtd().isGenerated()) {
						Messages4.openResource(dtdPage.getFile());
					}
				}
			}

			// The connection resource is opened only for a connection created by this wizard,
			// while the creation resource file is opened on every successful finish.
			if (isNewConnection()) {
				Messages4.openResource(connectionPage.getResource());
			}
			Messages4.openResource(resourcePage.getFile());
		}

		return result[0];
	}

	public void updatePages(Event event) {

		// The page specifying destination folder.
		if (folderPage != null && folderPage.getFullPath() != null) {
			// A path that does not resolve to a container leaves the pages' targets unchanged.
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
			if (resourcePage != null && destination != null) {
				resourcePage.setResource(destination);
			}
		}

		// The page specifying schema to update
		if (schemaPage != null && connectionPage != null) {
			// The schema name is synced from the connection name before the DTD default name reads
			// the schema name, so both follow the connection in a single call.
			schemaPage.syncSchemaName(connectionPage.getName());
		}

		// The page specifying dtd file for persisting schema
		if (dtdPage != null && schemaPage != null) {
			dtdPage.setDefaultName(schemaPage.getName());
		}

		// The page specifying resource name
		if (resourcePage != null && connectionPage != null) {
			resourcePage.updateNameSuggestion(connectionPage.getName());
		}
	}

	/**
	 * Static accessors for private fields of the given delegate; the page getters return null
	 * before createPages has run.
	 */
	public static DatabaseConnection getConnection(
			DatabaseGenerationCreationResourceDelegateWizard wizard) {
		return wizard.connection;
	}

	public static DatabaseConnectionWizardPage getConnectionPage(
			DatabaseGenerationCreationResourceDelegateWizard wizard) {
		return wizard.connectionPage;
	}

	public static DatabaseSchema getSchema(
			DatabaseGenerationCreationResourceDelegateWizard wizard) {
		return wizard.schema;
	}

	public static DatabaseSchemaWizardPage getSchemaPage(
			DatabaseGenerationCreationResourceDelegateWizard wizard) {
		return wizard.schemaPage;
	}

	public static DatabaseDTD getDtd(
			DatabaseGenerationCreationResourceDelegateWizard wizard) {
		return wizard.dtd;
	}

	public static DatabaseSchemaDTDWizardPage getDtdPage(
			DatabaseGenerationCreationResourceDelegateWizard wizard) {
		return wizard.dtdPage;
	}

	public static DatabaseCreationResourceWizardPage getResourcePage(
			DatabaseGenerationCreationResourceDelegateWizard wizard) {
		return wizard.resourcePage;
	}
}
