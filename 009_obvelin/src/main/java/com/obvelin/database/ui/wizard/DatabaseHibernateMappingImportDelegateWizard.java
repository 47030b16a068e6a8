/*
 * Runs the pages of a wizard that imports a Hibernate mapping file into a connection, schema and
 * DTD. The second constructor can set skipFileImport, which leaves out the file page; the folder,
 * connection, schema and DTD pages are always added, in that order. initFromSelection sets the
 * title and narrows the selection, and createPages then builds the pages from it. runImport
 * creates the folder, syncs the pages and runs a HibernateMappingImportOperation that is handed
 * this delegate.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseHibernateMappingImportWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.HibernateMappingImportOperation;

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

public class DatabaseHibernateMappingImportDelegateWizard {
	
	private DatabaseHibernateMappingImportWizard wizard;
	private ExternalHibernateMappingFileImportPage filePage;
	private DatabaseWizardFolderMainPage folderPage;
	private DatabaseConnectionWizardPage connectionPage;
	private DatabaseSchemaDTDWizardPage dtdPage;
	private DatabaseSchemaWizardPage schemaPage;
	private IStructuredSelection selection;
	/**
	 * False by default, so the single-argument constructor keeps the file page.
	 */
	private boolean skipFileImport;

	public DatabaseHibernateMappingImportDelegateWizard(
			DatabaseHibernateMappingImportWizard wizard) {
		this.wizard = wizard;
	}
	
	public DatabaseHibernateMappingImportDelegateWizard(
			DatabaseHibernateMappingImportWizard wizard, boolean skipFileImport) {
		this.wizard = wizard;
		this.skipFileImport = skipFileImport;
	}
	
	public void setPageImage() {
		ImageDescriptor image = DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1915));
		wizard.setDefaultPageImageDescriptor(image);
	}

	public void createPages() {
		if (!skipFileImport) {
			// The file page gets the selection as initFromSelection narrowed it, or null if that
			// never ran.
			filePage = new ExternalHibernateMappingFileImportPage(wizard, Messages4
					.getString(1428), selection);
			wizard.addPage(filePage);
		}
		
		folderPage = new DatabaseWizardFolderMainPage(wizard, Messages4
				.getString(142), selection);
		wizard.addPage(folderPage);

		// The connection, schema and DTD pages start with no container; syncPages gives them the
		// folder's container.
		connectionPage = new DatabaseConnectionWizardPage(wizard, null, Messages4
				.getString(146));
		wizard.addPage(connectionPage);

		schemaPage = new DatabaseSchemaWizardPage(wizard, null, Messages4
				.getString(211));
		wizard.addPage(schemaPage);

		dtdPage = new DatabaseSchemaDTDWizardPage(wizard, null, schemaPage, Messages4
				.getString(212));
		wizard.addPage(dtdPage);
		
	}

	/**
	 * Narrows the selection to its resources, or to the active editor's file when there are none,
	 * or else keeps it as given.
	 */
	public void initFromSelection(IWorkbench workbench, IStructuredSelection selection) {
		wizard.setWindowTitle(Messages4.getString(1417));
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
	 * running the operation is logged and returns false. syncPages runs after the folder exists,
	 * so findContainer can resolve its path.
	 */
	public boolean runImport() {
		final boolean[] finished = new boolean[1];
		HibernateMappingImportOperation operation = new HibernateMappingImportOperation(
				this, finished);
		try {
			folderPage.getOrCreateFolder();
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1433), e);
			return false;
		}
		syncPages(null);
		try {
			// With fork and cancelable both false, this runs on the UI thread without cancel and
			// returns when the operation ends.
			wizard.getContainer().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1433), e);
			return false;
		}
		if (finished[0]) {
			if (DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
				// The schema files open only when the connection page is editable, and the
				// connection resource opens whenever the preference is set.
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
	 * Moves the connection, schema and DTD pages to the container at the folder path when one is
	 * found. It then passes the connection name to the schema page and the schema name to the DTD
	 * page, so the schema name is set before the DTD reads it. The event is not read.
	 */
	public void syncPages(Event event) {
		if (folderPage != null
				&& folderPage.getFullPath() != null) {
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
	 * @return the filePage
	 */
	public static ExternalHibernateMappingFileImportPage getFilePage(DatabaseHibernateMappingImportDelegateWizard wizard) {
		return wizard.filePage;
	}

	/**
	 * @return the selection
	 */
	public static IStructuredSelection getSelection(DatabaseHibernateMappingImportDelegateWizard wizard) {
		// Returns the narrowed selection after initFromSelection, or null before it runs.
		return wizard.selection;
	}

	/**
	 * @return the connectionPage
	 */
	public static DatabaseConnectionWizardPage getConnectionPage(DatabaseHibernateMappingImportDelegateWizard wizard) {
		return wizard.connectionPage;
	}
	
	/**
	 * @return the schemaPage
	 */
	public static DatabaseSchemaWizardPage getSchemaPage(DatabaseHibernateMappingImportDelegateWizard wizard) {
		return wizard.schemaPage;
	}

	/**
	 * @return the dtdPage
	 */
	public static DatabaseSchemaDTDWizardPage getDtdPage(DatabaseHibernateMappingImportDelegateWizard wizard) {
		return wizard.dtdPage;
	}
}
