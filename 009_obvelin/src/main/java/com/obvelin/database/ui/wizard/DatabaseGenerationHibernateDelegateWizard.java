/*
 * Drives a single-page Hibernate generation wizard. init stores the dialog settings, title and
 * progress-monitor flag and resolves the selection, and createPages builds the page and seeds it
 * from that selection. performFinish runs HibernateGenerationOperation with this object and a
 * result holder, and returns the outcome it reports.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseGenerationHibernateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseGenerationHibernateWizardPage;
import com.obvelin.uml.database.ConnectionCleaner;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.HibernateGenerationOperation;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.ide.IDE;

public class DatabaseGenerationHibernateDelegateWizard {
	private DatabaseGenerationHibernateWizard hibernateWizard;
	private DatabaseGenerationHibernateWizardPage hibernatePage;
	private IStructuredSelection selection;

	public DatabaseGenerationHibernateDelegateWizard(DatabaseGenerationHibernateWizard hibernateWizard) {
		this.hibernateWizard = hibernateWizard;
	}

	public void initPageImage() {
		ImageDescriptor descriptor = DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1915));
		hibernateWizard.setDefaultPageImageDescriptor(descriptor);
	}

	/**
	 * Must follow init, because the page is initialised from the resolved selection.
	 */
	public void createPages() {
		hibernatePage = new DatabaseGenerationHibernateWizardPage();
		hibernatePage.initFromSelection(selection);
		hibernateWizard.addPage(hibernatePage);
	}

    @SuppressWarnings("unchecked")
    public void init(IWorkbench workbench, IStructuredSelection selection) {
		hibernateWizard.setDialogSettings(DatabasePlugin.getPlugin().getDialogSettings());
		hibernateWizard.setWindowTitle(Messages4.getString(1229));
		hibernateWizard.setNeedsProgressMonitor(true);
		this.selection = selection;
		// Selected resources win. Without any, the active editor's file is used; otherwise the
		// original selection stays.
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
		final HibernateGenerationOperation finishOperation = new HibernateGenerationOperation(this, result);
		// Called before the operation runs; this wizard has no folder step before it.
		ConnectionCleaner.clean();
		try {
			// Runs in the UI thread and cannot be cancelled. A throwable is logged and finish
			// returns false.
			hibernateWizard.getContainer().run(false, false, finishOperation);
		} catch (Throwable t) {
			DatabasePlugin.log(Messages4.getString(1445), t);
			return false;
		}
		return result[0];
	}

	/**
	 * Null until createPages has run.
	 */
	public static DatabaseGenerationHibernateWizardPage getHibernatePage(
			DatabaseGenerationHibernateDelegateWizard wizard) {
		return wizard.hibernatePage;
	}
}
