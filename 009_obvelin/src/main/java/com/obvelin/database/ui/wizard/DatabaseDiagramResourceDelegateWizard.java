/*
 * Holds the behaviour of the database diagram wizard, which creates a diagram and, where none
 * exist yet, the connection, schema and DTD behind it. initSelection must run before createPages.
 * It resolves the selection, looks up a connection from it and, through that connection, the
 * schema and DTD to reuse. createPages then either builds pages for new resources under a folder
 * page or builds pages around the found objects. runOperation creates the folder when there is a
 * folder page, runs the operation with a one-element result flag and opens what was generated,
 * while updatePageContainers keeps the pages' containers and names in step.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseDiagramResourceWizard;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseDiagramWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.uml.database.DatabaseDiagramResourceOperation;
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

public class DatabaseDiagramResourceDelegateWizard {
	private IStructuredSelection selection;
	private DatabaseDiagramResourceWizard wizard;
	private DatabaseWizardFolderMainPage folderPage;
	private DatabaseConnectionWizardPage connectionPage;
	private DatabaseSchemaDTDWizardPage dtdPage;
	private DatabaseSchemaWizardPage schemaPage;
	private DatabaseDiagramWizardPage diagramPage;
	/**
	 * Connection found in the selection by initSelection; null means a new connection is created
	 * and a folder page is added for it.
	 */
	private DatabaseConnection connection;
	private DatabaseSchema schema;
	/**
	 * Looked up only when the schema uses or has a DTD; otherwise it stays null.
	 */
	private DatabaseDTD dtd;
	/**
	 * Whether the existing DTD was already generated when the wizard opened; runOperation uses it
	 * so that, for an existing schema, the DTD file opens only if it became generated during the
	 * wizard.
	 */
	private boolean dtdChecked;

	/**
	 * Creates a delegate for the given wizard.
	 * 
	 * @param wizard
	 *            the wizard this delegate works for
	 */
	public DatabaseDiagramResourceDelegateWizard(DatabaseDiagramResourceWizard wizard) {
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

	/**
	 * These three report which objects initSelection did not find and the wizard must create.
	 */
	public boolean isConnectionMissing() {
		return connection == null;
	}

	public boolean isSchemaMissing() {
		return schema == null;
	}

	public boolean isDtdMissing() {
		return dtd == null;
	}

	/*
	 * Adds the pages; existing connection, schema and DTD are reused when found in the selection.
	 */
	public void createPages() {
		// With no connection every page is new, and each takes the folder page's path as read at
		// this point; updatePageContainers later replaces it with the container resolved from that
		// path.
		if (connection == null) {
			folderPage = new DatabaseWizardFolderMainPage(wizard, Messages4.getString(142), selection);
			wizard.addPage(folderPage);
			diagramPage = new DatabaseDiagramWizardPage(wizard, folderPage.getFullPath(), Messages4.getString(435));
			wizard.addPage(diagramPage);
			connectionPage = new DatabaseConnectionWizardPage(wizard, folderPage.getFullPath(), Messages4.getString(146)); //$NON-NLS-1$
			wizard.addPage(connectionPage);
			schemaPage = new DatabaseSchemaWizardPage(wizard, folderPage.getFullPath(), Messages4.getString(211)); //$NON-NLS-1$
			wizard.addPage(schemaPage);
			dtdPage = new DatabaseSchemaDTDWizardPage(wizard, folderPage.getFullPath(), schemaPage, Messages4.getString(212)); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.addPage(dtdPage);
		} else {
			// With an existing connection no folder page is made, and the diagram and connection
			// pages are placed in the connection's parent.
			diagramPage = new DatabaseDiagramWizardPage(wizard, connection.getParent(), connection, Messages4.getString(435));
			wizard.addPage(diagramPage);
			connectionPage = new DatabaseConnectionWizardPage(wizard, connection.getParent(), connection, Messages4.getString(273)); //$NON-NLS-1$
			wizard.addPage(connectionPage);
			// A found schema gets a page in its own parent; a missing one gets new schema and DTD
			// pages in the connection's parent.
			if (schema != null) {
				schemaPage = new DatabaseSchemaWizardPage(wizard, schema.getParent(), schema, Messages4.getString(289)); //$NON-NLS-1$
				wizard.addPage(schemaPage);
				if (dtd != null) {
					// The DTD page uses the DTD's parent and falls back to the schema's parent
					// when the DTD has none.
					dtdPage = new DatabaseSchemaDTDWizardPage(wizard, (dtd == null || dtd.getParent() == null ? schema.getParent()
							: dtd.getParent()), dtd, schemaPage, Messages4.getString(290)); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					// No DTD was found, so the new one is placed next to the schema.
					dtdPage = new DatabaseSchemaDTDWizardPage(wizard, schema.getParent(), dtd, schemaPage,
							Messages4.getString(212));
				}
				wizard.addPage(dtdPage);
			} else {
				schemaPage = new DatabaseSchemaWizardPage(wizard, connection.getParent(), Messages4.getString(211));
				wizard.addPage(schemaPage);
				dtdPage = new DatabaseSchemaDTDWizardPage(wizard, connection.getParent(), schemaPage, Messages4.getString(212));
				wizard.addPage(dtdPage);
			}
		}
	}

	/*
	 * Takes the selection, falling back to the file of the active editor, and looks up the selected connection.
	 */
	public void initSelection(IWorkbench workbench, IStructuredSelection selection) {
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
						this.selection = new StructuredSelection(
								((IFileEditorInput) editorInput).getFile());
					}
				}
			}
		}
		// The lookup uses the resolved selection, so the file of the active editor can also supply
		// the connection.
		connection = ResourceLocator.getConnectionFromSelection(this.selection);
		if (connection != null) {
			schema = connection.getSchema();
			if (schema != null) {
				// The DTD is read when the schema either uses one or has one.
				boolean checkSchema = schema.usesDtd();
				if (!checkSchema) {
					checkSchema = schema.hasDtd();
				}
				if (checkSchema) {
					dtd = schema.getDtd();
					if (dtd != null) {
						// Records the generated state at the time the wizard opens, before the
						// user changes anything.
						dtdChecked = dtd.isGenerated();
					}
				}
			}
		}
		wizard.setWindowTitle(Messages4.getString(440)); //$NON-NLS-1$
		wizard.setNeedsProgressMonitor(true);

	}

	/**
	 * Runs the operation in the wizard container and opens the created resources.
	 * 
	 * @return <code>true</code> if the operation succeeded, <code>false</code> if not
	 */
	public boolean runOperation() {
		boolean[] success = new boolean[1];
		DatabaseDiagramResourceOperation operation = new DatabaseDiagramResourceOperation(this, success);
		// The folder page exists only when no connection was found, so the folder is created only
		// for new resources.
		if (folderPage != null) {
			try {
				folderPage.getOrCreateFolder();
			} catch (Throwable e) {
				DatabasePlugin.log(Messages4.getString(1434), e);
				return false;
			}
			// the pages take the folder made now
			updatePageContainers(null);
		}
		try {
			wizard.getContainer().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1434), e);
			return false;
		}
		if (success[0]) {
			if (DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
				// No schema was found, so the new schema file is opened, along with the DTD file
				// when that was generated.
				if (schema == null) {
					if (dtdPage.getDtd().isGenerated()) {
						Messages4.openResource(dtdPage.getFile());
					}
					Messages4.openResource(schemaPage.getGeneratedFile());
				} else {
					// With an existing schema, the DTD file opens only if it was not generated at
					// the start and is generated now.
					if (!dtdChecked && dtdPage.getDtd().isGenerated()) {
						Messages4.openResource(dtdPage.getFile());
					}
				}
				// The connection resource is opened only when the wizard created it.
				if (isConnectionMissing()) {
					Messages4.openResource(connectionPage.getResource());
				}

			}
			// The diagram file is opened after every success, whatever the preference says.
			Messages4.openResource(diagramPage.getDiagram().getFile());
		}
		return success[0];
	}

	/**
	 * The event is not read; runOperation passes null. The container resolved from the folder path
	 * goes to each existing page, and then the names follow: schema from connection, DTD default
	 * from schema, diagram from connection. Without a folder page only the names are updated.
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
			if (dtdPage != null && container != null) {
				dtdPage.setResource(container);
			}
			if (diagramPage != null && container != null) {
				diagramPage.setTargetContainer(container);
			}
		}
		if (schemaPage != null && connectionPage != null) {
			schemaPage.syncSchemaName(connectionPage.getName());
		}
		if (dtdPage != null && schemaPage != null) {
			dtdPage.setDefaultName(schemaPage.getName());
		}
		if (diagramPage != null && connectionPage != null) {
			diagramPage.updateDiagramName(connectionPage.getName());
		}

	}

	/**
	 * Static accessors for code that holds the delegate, such as the operation built in
	 * runOperation. Connection, schema and DTD are null when they were not found, while every page
	 * returned here exists once createPages has run.
	 */
	public static DatabaseConnection getConnection(
			DatabaseDiagramResourceDelegateWizard delegate) {
		return delegate.connection;
	}

	public static DatabaseConnectionWizardPage getConnectionPage(
			DatabaseDiagramResourceDelegateWizard delegate) {
		return delegate.connectionPage;
	}

	public static DatabaseSchema getSchema(DatabaseDiagramResourceDelegateWizard delegate) {
		return delegate.schema;
	}

	public static DatabaseSchemaWizardPage getSchemaPage(
			DatabaseDiagramResourceDelegateWizard delegate) {
		return delegate.schemaPage;
	}

	public static DatabaseDTD getDtd(DatabaseDiagramResourceDelegateWizard delegate) {
		return delegate.dtd;
	}

	public static DatabaseSchemaDTDWizardPage getSchemaDtdPage(
			DatabaseDiagramResourceDelegateWizard delegate) {
		return delegate.dtdPage;
	}

	public static DatabaseDiagramWizardPage getDiagramPage(
			DatabaseDiagramResourceDelegateWizard delegate) {
		return delegate.diagramPage;
	}

}
