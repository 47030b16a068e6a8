/*
 * Runs the pages of a wizard that generates a schema resource, holding both the page objects and
 * any connection, schema and DTD the wizard was started on. initFromSelection has to run before
 * createPages: it narrows the selection and looks up the connection, schema and DTD, and
 * createPages uses those to decide which pages to add and how to seed them. syncPages passes the
 * chosen folder and names from page to page. performGeneration creates the folder, runs a
 * SchemaResourceGenerationOperation in the wizard container and opens the files it produced. The
 * static getters read the delegate's fields, and the operation is handed this delegate.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseGenerationSchemaResourceWizard;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaResourceWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.uml.database.ConnectionCleaner;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaResourceGenerationOperation;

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

public class DatabaseGenerationSchemaResourceDelegateWizard {
	
	private DatabaseGenerationSchemaResourceWizard wizard;
	private DatabaseWizardFolderMainPage folderPage;
	private DatabaseConnectionWizardPage connectionPage;
	private DatabaseSchemaDTDWizardPage dtdPage;
	private DatabaseSchemaWizardPage schemaPage;
	private DatabaseSchemaResourceWizardPage resourcePage;
	private DatabaseConnection connection;
	private DatabaseSchema schema;
	private DatabaseDTD dtd;
	/**
	 * Holds whether the DTD found at initialization already existed then; performGeneration opens
	 * the DTD file only when this is false and the file exists afterwards.
	 */
	private boolean dtdValid;
	/**
	 * Set by initFromSelection to the selected resources or the active editor's file, or else the
	 * selection as given; createPages hands it to the folder page.
	 */
	private IStructuredSelection selection;

	public DatabaseGenerationSchemaResourceDelegateWizard(
			DatabaseGenerationSchemaResourceWizard wizard) {
		this.wizard = wizard;
	}
	
	public void setPageImage() {
		ImageDescriptor image = DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1915));
		wizard.setDefaultPageImageDescriptor(image);
	}

	/**
	 * performGeneration uses this to open the connection resource only when no existing connection
	 * was found.
	 */
	public boolean hasNoConnection() {
		return connection == null;
	}


	public boolean hasNoSchema() {
		return schema == null;
	}


	public boolean hasNoDtd() {
		return dtd == null;
	}
	
	/**
	 * Without a connection, the folder page comes first and the other pages take its path when
	 * they are built. With a connection, no folder page is added, and the pages start from the
	 * connection's parent. The schema and DTD pages are seeded with the existing schema and DTD
	 * when present.
	 */
	public void createPages() {
		if (connection == null) {
			folderPage = new DatabaseWizardFolderMainPage(wizard, Messages4.getString(142),
					selection);
			wizard.addPage(folderPage);

			// The folder path is read once here; later changes of folder reach these pages only
			// through syncPages.
			resourcePage = new DatabaseSchemaResourceWizardPage(wizard, folderPage
					.getFullPath(), Messages4.getString(472));
			wizard.addPage(resourcePage);

			connectionPage = new DatabaseConnectionWizardPage(wizard, folderPage
					.getFullPath(), Messages4.getString(146));
			wizard.addPage(connectionPage);

			schemaPage = new DatabaseSchemaWizardPage(wizard, folderPage
					.getFullPath(), Messages4.getString(211));
			wizard.addPage(schemaPage);

			// The DTD page takes the schema page as an argument, so schemaPage must be built
			// first.
			dtdPage = new DatabaseSchemaDTDWizardPage(wizard, folderPage
					.getFullPath(), schemaPage, Messages4.getString(212));

			wizard.addPage(dtdPage);

		} else {
			resourcePage = new DatabaseSchemaResourceWizardPage(wizard, connection
					.getParent(), connection, Messages4.getString(472));
			wizard.addPage(resourcePage);

			connectionPage = new DatabaseConnectionWizardPage(wizard, connection
					.getParent(), connection, Messages4.getString(273));
			wizard.addPage(connectionPage);
			if (schema != null) {
				schemaPage = new DatabaseSchemaWizardPage(wizard, schema
						.getParent(), schema, Messages4.getString(289));
				wizard.addPage(schemaPage);
				// With a DTD, its page is placed under the DTD's own parent, or under the schema's
				// parent when the DTD has none; without a DTD, the page goes under the schema's
				// parent.
				if (dtd != null) {
					Object dtdParent = (dtd==null||dtd.getParent()==null)?schema.getParent():dtd.getParent();
					dtdPage = new DatabaseSchemaDTDWizardPage(wizard, dtdParent, dtd, schemaPage,
							Messages4.getString(290));
				} else
					dtdPage = new DatabaseSchemaDTDWizardPage(wizard, schema.getParent(), dtd, schemaPage,Messages4.getString(212));
				wizard.addPage(dtdPage);
			} else {
				// A connection without a schema gives empty schema and DTD pages under the
				// connection's parent.
				schemaPage = new DatabaseSchemaWizardPage(wizard, connection
						.getParent(), Messages4.getString(211));
				wizard.addPage(schemaPage);
				dtdPage = new DatabaseSchemaDTDWizardPage(wizard, connection.getParent(),
						schemaPage, Messages4.getString(212));
				wizard.addPage(dtdPage);
			}
		}
	}
	
	/**
	 * Picks the resources the selection adapts to. If there are none, it uses the file in the
	 * active editor, and otherwise keeps the selection as given. The connection is then looked up
	 * from the result, so createPages can see it.
	 */
	public void initFromSelection(IWorkbench workbench, IStructuredSelection selection) {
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
		// The schema is read only when a connection is found, and the DTD only when that schema
		// has or uses one.
		connection = ResourceLocator.getConnectionFromSelection(this.selection);
		if (connection != null) {
			schema = connection.getSchema();
			if (schema != null) {
				// hasDtd is checked first and usesDtd only when hasDtd is false; either being true
				// loads the DTD.
				boolean sqlSelected = schema.hasDtd();
				if (!sqlSelected) {
					sqlSelected = schema.usesDtd();
				}
				if (sqlSelected) {
					dtd = schema.getDtd();
					if (dtd != null) {
						dtdValid = dtd.exists();
					}
				}
			}
		}
		wizard.setWindowTitle(Messages4.getString(473));
		wizard.setNeedsProgressMonitor(true);
	}
	
	/**
	 * Returns true only when the operation sets finished[0]. The one-element array lets the
	 * operation, which also gets this delegate, report back. A failure while creating the folder
	 * or running the operation is logged and returns false.
	 */
	public boolean performGeneration() {
		final boolean[] finished = new boolean[1];
		SchemaResourceGenerationOperation operation = new SchemaResourceGenerationOperation(this, finished);
		// folderPage exists only when no connection was found, so a folder is created only then.
		if (folderPage != null) {
			try {
				folderPage.getOrCreateFolder();
			} catch (Throwable e) {
				DatabasePlugin.log(Messages4.getString(1441), e);
				return false;
			}
		}
		ConnectionCleaner.clean();
		try {
			// With fork and cancelable both false, the operation runs on the UI thread with no
			// cancel, and this call returns when it is done.
			wizard.getContainer().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1441), e);
			return false;
		}
		// Without a schema, the DTD file opens if it exists, and the generated schema file opens
		// as well. With an existing schema, a DTD file opens only if it did not exist at start but
		// exists now. The connection resource opens only for a new connection, and the resource
		// page's file always opens under the preference.
		if (finished[0]) {
			if (DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
				if (schema == null) {
					if (dtdPage.getDtd().exists())
						Messages4.openFile(dtdPage.getFile());
					Messages4.openFile(schemaPage.getGeneratedFile());
				} else {
					if (!dtdValid && dtdPage.getDtd().exists())
						Messages4.openFile(dtdPage.getFile());
				}
				if (hasNoConnection())
					Messages4.openFile(connectionPage.getResource());
				Messages4.openFile(resourcePage.getFile());
			}
				
		}
		return finished[0];
	}

	/**
	 * When the folder page has a path, each page present is moved to the container at that path;
	 * otherwise the connection page is reset to its creation container. Names then flow from the
	 * connection to the schema, from the schema to the DTD, and from the connection to the
	 * resource page. Every step checks for null pages, and the event is not read.
	 */
	public void syncPages(Event event) {
		if (folderPage != null && folderPage.getFullPath() != null) {
			// If no container is found for the path, no page is changed in this branch.
			IContainer parent = Messages4.findContainer(folderPage.getFullPath());
			if (connectionPage != null && parent != null)
				connectionPage.setContainer(parent);
			if (schemaPage != null && parent != null)
				schemaPage.setSource(parent);
			if (dtdPage != null && parent != null)
				dtdPage.setResource(parent);
			if (resourcePage != null && parent != null) 
				resourcePage.setResource(parent);				
			
		} else if (connectionPage != null) {
			connectionPage.setContainer(connectionPage
					.getCreationContainer());
		}
		if (schemaPage != null && connectionPage != null)
			schemaPage.syncSchemaName(connectionPage
					.getName());
		if (dtdPage != null && schemaPage != null)
			dtdPage.setDefaultName(schemaPage.getName());
		if (resourcePage != null && connectionPage != null)
			resourcePage.updateDefaultName(connectionPage.getName());

	}

	/**
	 * @return the connection
	 */
	public static DatabaseConnection getConnection(DatabaseGenerationSchemaResourceDelegateWizard wizard) {
		// These accessors take the delegate as an argument; any field may be null, for instance
		// connection when none was found, or a page before createPages ran.
		return wizard.connection;
	}

	/**
	 * @return the connectionPage
	 */
	public static DatabaseConnectionWizardPage getConnectionPage(DatabaseGenerationSchemaResourceDelegateWizard wizard) {
		return wizard.connectionPage;
	}

	/**
	 * @return the schema
	 */
	public static DatabaseSchema getSchema(DatabaseGenerationSchemaResourceDelegateWizard wizard) {
		// Null whenever no connection was found, because the schema is read only from a
		// connection.
		return wizard.schema;
	}

	/**
	 * @return the schemaPage
	 */
	public static DatabaseSchemaWizardPage getSchemaPage(DatabaseGenerationSchemaResourceDelegateWizard wizard) {
		return wizard.schemaPage;
	}

	/**
	 * @return the dtd
	 */
	public static DatabaseDTD getDtd(DatabaseGenerationSchemaResourceDelegateWizard wizard) {
		// Non-null only when a schema that has or uses a DTD was found.
		return wizard.dtd;
	}

	/**
	 * @return the dtdPage
	 */
	public static DatabaseSchemaDTDWizardPage getDtdPage(DatabaseGenerationSchemaResourceDelegateWizard wizard) {
		return wizard.dtdPage;
	}

	/**
	 * @return the resourcePage
	 */
	public static DatabaseSchemaResourceWizardPage getResourcePage(DatabaseGenerationSchemaResourceDelegateWizard wizard) {
		return wizard.resourcePage;
	}
}
