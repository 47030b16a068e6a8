/*
 * Drives a wizard that generates an SQL resource from data. init sets the wizard options and
 * resolves the selection. createPages adds a folder page, then an SQL page seeded with the folder
 * path and the selection. updatePageContents keeps the SQL page's target folder and file name in
 * step, and performFinish creates the folder, runs DataSqlResourceGenerationOperation with this
 * object and opens the result.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseGenerationDataSQLResourceWizard;
import com.obvelin.database.ui.wizard.page.DatabaseDataSQLWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.uml.database.ConnectionCleaner;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.DataSqlResourceGenerationOperation;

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

public class DatabaseGenerationDataSQLResourceDelegateWizard {
	private DatabaseGenerationDataSQLResourceWizard resourceWizard;

	private DatabaseWizardFolderMainPage folderMainPage;
	private DatabaseDataSQLWizardPage sqlPage;
	/**
	 * Resolved in init and read by createPages, so init must run first.
	 */
	private IStructuredSelection selection;

	public DatabaseGenerationDataSQLResourceDelegateWizard(DatabaseGenerationDataSQLResourceWizard resourceWizard) {
		this.resourceWizard = resourceWizard;
	}

	public void initPageImage() {
		ImageDescriptor descriptor = DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1915));
		resourceWizard.setDefaultPageImageDescriptor(descriptor);
	}

	public void createPages() {
		folderMainPage = new DatabaseWizardFolderMainPage(resourceWizard, Messages4.getString(142), selection);
		resourceWizard.addPage(folderMainPage);
		// The folder path is read only once here; later changes reach the page through
		// updatePageContents.
		sqlPage = new DatabaseDataSQLWizardPage(resourceWizard, folderMainPage.getFullPath(), Messages4.getString(1569),
				selection);
		resourceWizard.addPage(sqlPage);
	}

    @SuppressWarnings("unchecked")
    public void init(IWorkbench workbench, IStructuredSelection selection) {
		resourceWizard.setDialogSettings(DatabasePlugin.getPlugin().getDialogSettings());
		resourceWizard.setWindowTitle(Messages4.getString(1568));
		resourceWizard.setNeedsProgressMonitor(true);
		this.selection = selection;
		// Selected resources win. Without any, the active editor's file is used; otherwise the
		// original selection is kept.
		List selectedResources = IDE.computeSelectedResources(this.selection);
		if (!selectedResources.isEmpty()) {
			this.selection = new StructuredSelection(selectedResources);
		} else {
			IWorkbenchWindow activeWorkbenchWindow = DatabasePlugin.getActiveWorkbenchWindow();
			if (activeWorkbenchWindow != null) {
				IWorkbenchPart activePart = activeWorkbenchWindow.getPartService().getActivePart();
				if (activePart instanceof IEditorPart) {
					IEditorInput editorInput = ((IEditorPart) activePart).getEditorInput();
					if (editorInput instanceof IFileEditorInput) {
						this.selection = new StructuredSelection(((IFileEditorInput) editorInput).getFile());
					}
				}
			}
		}
	}

    @SuppressWarnings("deprecation")
    public boolean performFinish() {
		// The operation sets result[0] to report success; it stays false otherwise.
		final boolean[] result = new boolean[1];
		final DataSqlResourceGenerationOperation finishOperation = new DataSqlResourceGenerationOperation(this, result);
       // The folder must exist before generation. If creating it throws, the error is logged,
       // finish returns false and the wizard stays open.
       if (folderMainPage != null) {
            try {
                folderMainPage.getOrCreateFolder();
            } catch (Throwable t) {
                DatabasePlugin.log(Messages4.getString(1441), t);
                return false;
            }
		}
		ConnectionCleaner.clean();
		try {
			// Runs in the UI thread and cannot be cancelled. Any throwable is logged and finish
			// returns false.
			resourceWizard.getContainer().run(false, false, finishOperation);
		} catch (Throwable t) {
			DatabasePlugin.log(Messages4.getString(1441), t);
			return false;
		}
		if (result[0] && DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
			// The SQL file opens only after success and when the open-generated-files preference
			// is on.
			Messages4.openInEditor(sqlPage.getFile());
		}
		return result[0];
	}

	/**
	 * Pushes the container for the folder page's current path into the SQL page, then rebuilds the
	 * file name from the page's source file. The rebuild runs even when no container is found.
	 */
	public void updatePageContents(Event event) {
		if (folderMainPage != null && folderMainPage.getFullPath() != null) {
			IContainer container = Messages4.findContainer(folderMainPage.getFullPath());
			if (sqlPage != null && container != null) {
				sqlPage.setTargetContainer(container);
			}
		}
		if (sqlPage != null) {
			sqlPage.updateFileName(sqlPage.getSourceFile());
		}
	}

	/**
	 * Exposes the SQL page to code holding a wizard instance; it is null before createPages.
	 */
	public static DatabaseDataSQLWizardPage getSqlPage(
			DatabaseGenerationDataSQLResourceDelegateWizard wizard) {
		return wizard.sqlPage;
	}
}
