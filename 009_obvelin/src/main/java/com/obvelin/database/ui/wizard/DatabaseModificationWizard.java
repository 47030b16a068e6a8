/*
 * A wizard that either creates a connection, schema and DTD in a chosen folder or edits an
 * existing connection together with its schema and DTD. The no-argument constructor leaves
 * connection null, which means new mode; the connection constructor loads the schema and records
 * the DTD state. addPages builds the page set for the mode, and handleEvent pushes the folder
 * container and the names from page to page. performFinish creates the folder, runs a
 * ModificationWizardOperation in the container and may open the files it produced. init stores the
 * selection that the folder page receives, so init must run before addPages.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages;
import com.obvelin.uml.database.ModificationWizardOperation;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseModificationWizard extends BasicNewResourceWizard
	implements Listener {

	/**
	 * Selection passed to init, replaced by the active editor's file when it is empty; in new mode
	 * the folder page receives it.
	 */
	private IStructuredSelection selection;

	private DatabaseWizardFolderMainPage folderPage;

	private DatabaseConnectionWizardPage connectionPage;

	private DatabaseSchemaDTDWizardPage schemaDtdPage;

	private DatabaseSchemaWizardPage schemaPage;

	/**
	 * Null in new mode; when the connection constructor sets it, addPages builds the edit pages
	 * and isNewConnection returns false.
	 */
	private DatabaseConnection connection;

	private DatabaseSchema schema;

	private DatabaseDTD dtd;

	/**
	 * True only when an existing DTD was already generated at construction; in edit mode
	 * performFinish opens the DTD file only if it became generated during this run.
	 */
	private boolean hasDtd;

	public DatabaseModificationWizard() {
	}

	public DatabaseModificationWizard(DatabaseConnection connection) {
		this.connection = connection;
		schema = connection.getSchema();
		if (schema != null) {
			// An unloaded schema is loaded before its DTD is read from it.
			if (!schema.isLoaded()) {
				schema.load();
			}
			dtd = schema.getDtd();
			if (dtd != null) {
				hasDtd = dtd.isGenerated();
			}
		}
	}

	public void initializeDefaultPageImageDescriptor() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages.getString(1915)));
	}

	public boolean isNewConnection() {
		return connection == null;
	}

	public boolean isNewSchema() {
		return schema == null;
	}

	public boolean isNewDtd() {
		return dtd == null;
	}

	/*
	 * (non-Javadoc) Method declared on IWizard.
	 */
	public void addPages() {
		// The base pages are added first, and ResourceLocator.checkLicense runs before any page of
		// this wizard is built.
		super.addPages();
		ResourceLocator.checkLicense();
		// New mode: a folder page comes first, and each later page is seeded with the folder
		// page's full path; handleEvent updates their containers on each event.
		if (connection == null) {
			folderPage = new DatabaseWizardFolderMainPage(this,
					Messages.getString(142), selection);
			addPage(folderPage);

			connectionPage = new DatabaseConnectionWizardPage(this,
					folderPage.getFullPath(), Messages.getString(146));
			addPage(connectionPage);

			schemaPage = new DatabaseSchemaWizardPage(this,
					folderPage.getFullPath(), Messages.getString(211));
			addPage(schemaPage);

			schemaDtdPage = new DatabaseSchemaDTDWizardPage(this,
					folderPage.getFullPath(), schemaPage, Messages.getString(212));
			addPage(schemaDtdPage);
		} else {
			// Edit mode has no folder page, so each page takes the parent of the existing
			// connection, schema or DTD.
			connectionPage = new DatabaseConnectionWizardPage(this,
					connection.getParent(), connection, Messages.getString(273));
			addPage(connectionPage);
			if (schema != null) {
				schemaPage = new DatabaseSchemaWizardPage(this, schema
						.getParent(), schema, Messages.getString(289));
				addPage(schemaPage);

				if (dtd != null) {
					// Uses the DTD's own parent when it has one, otherwise the schema's parent.
					schemaDtdPage = new DatabaseSchemaDTDWizardPage(
							this,
							(dtd != null && dtd.getParent() != null) ? dtd
									.getParent() : schema.getParent(), dtd,
							schemaPage, Messages.getString(290));
				} else {
					// dtd is null on this branch, so the page is built beside the schema with the
					// same message key as the new-mode DTD page.
					schemaDtdPage = new DatabaseSchemaDTDWizardPage(this,
							schema.getParent(), dtd, schemaPage, Messages.getString(212));
				}
				addPage(schemaDtdPage);
			} else {
				// An existing connection without a schema gets new schema and DTD pages placed in
				// the connection's parent.
				schemaPage = new DatabaseSchemaWizardPage(this, connection
						.getParent(), Messages.getString(211));
				addPage(schemaPage);

				schemaDtdPage = new DatabaseSchemaDTDWizardPage(this,
						connection.getParent(), schemaPage, Messages.getString(212));
				addPage(schemaDtdPage);
			}
		}
	}

	public DatabaseConnection getConnection() {
		return connection;
	}

	/**
	 * Initializes this creation wizard using the passed workbench and object
	 * selection. This method is called after the no argument constructor and
	 * before other methods are called.
	 * 
	 * @param workbench
	 *            the current workbench
	 * @param selection
	 *            the current selection
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(Messages.getString(328));
		setNeedsProgressMonitor(true);
		this.selection = selection;
		if (selection.isEmpty()) {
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
		// A one-element array lets the operation, which receives it in its constructor, report
		// success back to this method.
		final boolean[] result = new boolean[1];

		ModificationWizardOperation op = new ModificationWizardOperation(this, result);

		// folderPage exists only in new mode. The folder must exist before the operation writes
		// into it. If creating it fails, the failure is logged and finish returns false.
		if (folderPage != null) {
			try {
				folderPage.getOrCreateFolder();
			} catch (Throwable e) {
				DatabasePlugin.log(Messages.getString(1386), e);
				return false;
			}
		}

		try {
			// Runs in the UI thread (fork false) and cannot be cancelled; any thrown failure is
			// logged and finish returns false.
			getContainer().run(false, false, op);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages.getString(1386), e);
			return false;
		}
		// Files are opened only on success, only when the preference is set, and only if the
		// connection page is editable. Example: for an existing schema whose DTD was not generated
		// at start (hasDtd false) but is generated after the run, only the DTD file opens; for a
		// new schema, the DTD file opens if it was generated, followed by the schema's generated
		// file.
		if (result[0]
				&& DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
			if (connectionPage.isEditable()) {
				if (schema == null) {
					if (schemaDtdPage.getDtd().isGenerated()) {
						Messages.openResource(schemaDtdPage.getFile());
					}
					Messages.openResource(schemaPage.getGeneratedFile());
				} else {
					if (!hasDtd && schemaDtdPage.getDtd().isGenerated()) {
						Messages.openResource(schemaDtdPage.getFile());
					}
				}
			}
			// The connection resource is opened only when this wizard created the connection.
			if (isNewConnection()) {
				Messages.openResource(connectionPage.getResource());
			}
		}
		return result[0];
	}

	/*
	 * (non-Javadoc) Method declared on Listener.
	 */
	public void handleEvent(Event event) {
		// Only in new mode: the container found for the folder path goes to every page, and a path
		// with no container is skipped.
		if (folderPage != null && folderPage.getFullPath() != null) {
			IContainer container = Messages
					.findContainer(folderPage.getFullPath());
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
		// The schema name is synced from the connection name before the DTD default name is taken
		// from the schema name, so one event carries a new connection name through to the DTD
		// page.
		if (schemaPage != null && connectionPage != null) {
			schemaPage.syncSchemaName(connectionPage.getName());
		}
		if (schemaDtdPage != null && schemaPage != null) {
			schemaDtdPage.setDefaultName(schemaPage.getName());
		}
	}

	/**
	 * Static read access to the wizard's private fields for any holder of a wizard instance; each
	 * returns the field as it stands, null included.
	 */
	public static DatabaseConnection connectionOf(
			DatabaseModificationWizard wizard) {
		return wizard.connection;
	}

	public static DatabaseConnectionWizardPage connectionPageOf(
			DatabaseModificationWizard wizard) {
		return wizard.connectionPage;
	}

	public static DatabaseSchema schemaOf(
			DatabaseModificationWizard wizard) {
		return wizard.schema;
	}

	public static DatabaseSchemaWizardPage schemaPageOf(
			DatabaseModificationWizard wizard) {
		return wizard.schemaPage;
	}

	public static DatabaseDTD dtdOf(
			DatabaseModificationWizard wizard) {
		return wizard.dtd;
	}

	public static DatabaseSchemaDTDWizardPage schemaDtdPageOf(
			DatabaseModificationWizard wizard) {
		return wizard.schemaDtdPage;
	}

}
