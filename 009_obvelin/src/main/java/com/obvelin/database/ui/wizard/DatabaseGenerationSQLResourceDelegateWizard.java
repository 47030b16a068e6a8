/*
 * Drives a wizard that generates an SQL resource and, where the selection lacks them, a
 * connection, schema and schema DTD. init settles the selection, finds a connection in it, and
 * then finds an existing schema and DTD through that connection. createPages reads those fields to
 * choose its pages, so it must follow init. updatePageContents passes the folder and names between
 * pages, and performFinish runs SqlResourceGenerationOperation, which is handed this object, and
 * then opens the generated files.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseGenerationSQLResourceWizard;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSQLResourceWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SqlResourceGenerationOperation;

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

public class DatabaseGenerationSQLResourceDelegateWizard {
	/**
	 * init replaces this with the resolved resources or with the active editor's file.
	 */
	private IStructuredSelection selection;
	private DatabaseGenerationSQLResourceWizard resourceWizard;
	/**
	 * Exists only when no connection was found; both performFinish and updatePageContents check it
	 * for null.
	 */
	private DatabaseWizardFolderMainPage folderMainPage;
	private DatabaseConnectionWizardPage connectionPage;
	private DatabaseSchemaDTDWizardPage schemaDtdPage;
	private DatabaseSchemaWizardPage schemaPage;
	private DatabaseSQLResourceWizardPage sqlResourcePage;

	/**
	 * A null connection means a folder page is shown and all later pages start from its path.
	 */
	private DatabaseConnection connection;
	private DatabaseSchema schema;
	private DatabaseDTD dtd;
	/**
	 * Records whether the DTD was already generated during init, so finishing opens the DTD file
	 * only when this run produced it.
	 */
	private boolean dtdPopulated;

	public DatabaseGenerationSQLResourceDelegateWizard(DatabaseGenerationSQLResourceWizard resourceWizard) {
		this.resourceWizard = resourceWizard;
	}

	public void initPageImage() {
		ImageDescriptor descriptor = DatabasePlugin.getPlugin()
			.getImageDescriptor(Messages4.getString(1915));
		resourceWizard.setDefaultPageImageDescriptor(descriptor);
	}

	/**
	 * When true, performFinish also opens the connection page's resource.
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

	/**
	 * Without a connection the pages are folder, SQL resource, connection, schema and DTD, all
	 * seeded with the folder path as it reads now. With a connection there is no folder page:
	 * pages sit in the connection's parent and are seeded from the existing schema and DTD where
	 * present.
	 */
	public void createPages() {
		if (connection == null) {
			folderMainPage = new DatabaseWizardFolderMainPage(resourceWizard, Messages4.getString(142),
				selection);
			resourceWizard.addPage(folderMainPage);
			sqlResourcePage = new DatabaseSQLResourceWizardPage(resourceWizard,
				folderMainPage.getFullPath(), Messages4.getString(1462));
			resourceWizard.addPage(sqlResourcePage);
			connectionPage = new DatabaseConnectionWizardPage(resourceWizard,
				folderMainPage.getFullPath(), Messages4.getString(146));
			resourceWizard.addPage(connectionPage);
			schemaPage = new DatabaseSchemaWizardPage(resourceWizard, folderMainPage.getFullPath(),
				Messages4.getString(211));
			resourceWizard.addPage(schemaPage);
			// This page also receives schemaPage, so the schema page must be built first.
			schemaDtdPage = new DatabaseSchemaDTDWizardPage(resourceWizard,
				folderMainPage.getFullPath(), schemaPage, Messages4.getString(212));
			resourceWizard.addPage(schemaDtdPage);
		} else {
			sqlResourcePage = new DatabaseSQLResourceWizardPage(resourceWizard,
				connection.getParent(), connection, Messages4.getString(1462));
			resourceWizard.addPage(sqlResourcePage);
			connectionPage = new DatabaseConnectionWizardPage(resourceWizard, connection.getParent(),
				connection, Messages4.getString(273));
			resourceWizard.addPage(connectionPage);
			if (schema != null) {
				schemaPage = new DatabaseSchemaWizardPage(resourceWizard, schema.getParent(),
					schema, Messages4.getString(289));
				resourceWizard.addPage(schemaPage);
				// A known DTD is placed under its own parent, or under the schema's parent when it
				// has none.
				if (dtd != null) {
					schemaDtdPage = new DatabaseSchemaDTDWizardPage(resourceWizard,
						(dtd != null && dtd.getParent() != null) ? dtd.getParent()
							: schema.getParent(), dtd, schemaPage, Messages4.getString(290));
				} else {
					// dtd is null here, so the page takes the schema's parent and the same title
					// as the branches without a DTD.
					schemaDtdPage = new DatabaseSchemaDTDWizardPage(resourceWizard,
						schema.getParent(), dtd, schemaPage, Messages4.getString(212));
				}
				resourceWizard.addPage(schemaDtdPage);
			} else {
				// A connection without a schema gives empty schema and DTD pages in the
				// connection's folder.
				schemaPage = new DatabaseSchemaWizardPage(resourceWizard, connection.getParent(),
					Messages4.getString(211));
				resourceWizard.addPage(schemaPage);
				schemaDtdPage = new DatabaseSchemaDTDWizardPage(resourceWizard,
					connection.getParent(), schemaPage, Messages4.getString(212));
				resourceWizard.addPage(schemaDtdPage);
			}
		}
	}

    @SuppressWarnings("unchecked")
    public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		// Selected resources win. If there are none, the active editor's file is used; otherwise
		// the original selection is kept.
		List selectedResources = IDE.computeSelectedResources(this.selection);
		if (!selectedResources.isEmpty()) {
			this.selection = new StructuredSelection(selectedResources);
		} else {
			IWorkbenchWindow activeWorkbenchWindow = DatabasePlugin.getActiveWorkbenchWindow();
			if (activeWorkbenchWindow != null) {
				IWorkbenchPart activePart = activeWorkbenchWindow.getPartService().getActivePart();
				if (activePart instanceof IEditorPart) {
					IEditorInput editorInput  = ((IEditorPart) activePart).getEditorInput();
					if (editorInput instanceof IFileEditorInput) {
						this.selection = new StructuredSelection(((IFileEditorInput) editorInput).getFile());
					}
				}
			}
		}
		connection = ResourceLocator.getConnectionFromSelection(this.selection);
		if (connection != null) {
			schema = connection.getSchema();
			if (schema != null) {
				// If the schema reports no DTD, resolveDtd is tried, and its result decides
				// whether getDtd is read.
				boolean hasSchemaDtd = schema.hasDtd();
				if (hasSchemaDtd == false) {
					hasSchemaDtd = schema.resolveDtd();
				}
				if (hasSchemaDtd) {
					dtd = schema.getDtd();
					if (dtd != null) {
						// For example, an already generated DTD gives dtdPopulated = true, so
						// finishing does not reopen its file.
						dtdPopulated = dtd.isGenerated();
					}
				}
			}
		}
		resourceWizard.setWindowTitle(Messages4.getString(1464));
		resourceWizard.setNeedsProgressMonitor(true);
	}

	public boolean performFinish() {
		// The operation receives this array and sets result[0] on success; it stays false
		// otherwise.
		final boolean[] result = new boolean[1];
		final SqlResourceGenerationOperation finishOperation = new SqlResourceGenerationOperation(
			this, result);
		// The folder must exist first. If creating it throws, the throwable is logged, finish
		// returns false and the wizard stays open.
		if (folderMainPage != null) {
			try {
				folderMainPage.getOrCreateFolder();
			} catch (Throwable t) {
				DatabasePlugin.log(Messages4.getString(1441), t);
				return false;
			}
		}
		try {
			// Runs in the UI thread and cannot be cancelled. A throwable is logged and finish
			// returns false.
			resourceWizard.getContainer().run(false, false, finishOperation);
		} catch (Throwable t) {
			DatabasePlugin.log(Messages4.getString(1441), t);
			return false;
		}
		// Opening happens only after success and when the open-generated-files preference is on.
		if (result[0] && DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
			// With no schema at init, the generated schema file opens, plus the DTD file when a
			// DTD was generated. With an existing schema, the DTD file opens only if it was not
			// generated at init but is now.
			if (schema == null) {
				if (schemaDtdPage.getDtd().isGenerated())
					Messages4.openInEditor(schemaDtdPage.getFile());
				Messages4.openInEditor(schemaPage.getGeneratedFile());
			} else if (!dtdPopulated && schemaDtdPage.getDtd().isGenerated()) {
				Messages4.openInEditor(schemaDtdPage.getFile());
			}
			if (isConnectionMissing()) {
				Messages4.openInEditor(connectionPage.getResource());
			}
			// On this path the generated SQL file always opens.
			Messages4.openInEditor(sqlResourcePage.getSqlFile());
		}
		return result[0];
	}

	/**
	 * When the folder page has a path, its container is pushed into every page. The connection
	 * name then flows to the schema page, the schema name to the DTD page and the connection name
	 * to the SQL page. The schema name is synced before the DTD page reads it.
	 */
	public void updatePageContents(Event event) {
		if (folderMainPage != null && folderMainPage.getFullPath() != null) {
			IContainer container = Messages4.findContainer(folderMainPage.getFullPath());
			if (connectionPage != null && container != null) {
				connectionPage.setContainer(container);
			}
			if (schemaPage != null && container != null) {
				schemaPage.setSource(container);
			}
			if (schemaDtdPage != null && container != null) {
				schemaDtdPage.setResource(container);
			}
			if (sqlResourcePage != null && container != null) {
				sqlResourcePage.setResource(container);
			}
		}
		if (schemaPage != null && connectionPage != null) {
			schemaPage.syncSchemaName(connectionPage.getName());
		}
		if (schemaDtdPage != null && schemaPage != null) {
			schemaDtdPage.setDefaultName(schemaPage.getName());
		}
		if (sqlResourcePage != null && connectionPage != null) {
			sqlResourcePage.applyBaseName(connectionPage.getName());
		}
	}

	/**
	 * These static accessors expose private state to code holding a wizard instance; each returns
	 * null until init or createPages sets the field.
	 */
	public static DatabaseConnection getConnection(
			DatabaseGenerationSQLResourceDelegateWizard wizard) {
		return wizard.connection;
	}

	public static DatabaseConnectionWizardPage getConnectionPage(
			DatabaseGenerationSQLResourceDelegateWizard wizard) {
		return wizard.connectionPage;
	}

	public static DatabaseSchema getSchema(DatabaseGenerationSQLResourceDelegateWizard wizard) {
		return wizard.schema;
	}

	public static DatabaseSchemaWizardPage getSchemaPage(
			DatabaseGenerationSQLResourceDelegateWizard wizard) {
		return wizard.schemaPage;
	}

	public static DatabaseDTD getDtd(DatabaseGenerationSQLResourceDelegateWizard wizard) {
		return wizard.dtd;
	}

	public static DatabaseSchemaDTDWizardPage getSchemaDtdPage(
			DatabaseGenerationSQLResourceDelegateWizard wizard) {
		return wizard.schemaDtdPage;
	}

	public static DatabaseSQLResourceWizardPage getSqlResourcePage(
			DatabaseGenerationSQLResourceDelegateWizard wizard) {
		return wizard.sqlResourcePage;
	}
}
