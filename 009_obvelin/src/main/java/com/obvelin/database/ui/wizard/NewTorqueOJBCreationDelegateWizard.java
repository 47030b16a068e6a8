/*
 * Holds the single page and the finish logic for an OJB generation wizard, acting through the
 * wizard it is given. initSelection sets the dialog settings, title and progress monitor, then
 * turns the selection into workspace resources or falls back to the active editor's file.
 * createPages initializes its page from that selection, so initSelection must be called first.
 * performFinish calls ConnectionCleaner.clean and then runs a NewTorqueOJBCreationOperation, which
 * reports its outcome through a shared array.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseGenerationOJBWizard;
import com.obvelin.database.ui.wizard.page.NewTorqueOJBModelWizardPage;
import com.obvelin.uml.database.ConnectionCleaner;
import com.obvelin.uml.database.Messages;
import com.obvelin.uml.database.NewTorqueOJBCreationOperation;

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

/**
 * Implements the pages and the finish logic of a DatabaseGenerationOJBWizard
 * wizard by delegation.
 */
public class NewTorqueOJBCreationDelegateWizard {

	private DatabaseGenerationOJBWizard wizard;

	private NewTorqueOJBModelWizardPage page;

	private IStructuredSelection selection;

	public NewTorqueOJBCreationDelegateWizard(DatabaseGenerationOJBWizard wizard) {
		this.wizard = wizard;
	}

	public void initPageImage() {
		ImageDescriptor imageDescriptor = DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages.getString(1915));
		this.wizard.setDefaultPageImageDescriptor(imageDescriptor);
	}

	public void createPages() {
		page = new NewTorqueOJBModelWizardPage();
		// The selection must already be set by initSelection; otherwise the page is initialized
		// from null.
		page.initFromSelection(selection);
		this.wizard.addPage(page);
	}

	public void initSelection(IWorkbench workbench,
			IStructuredSelection selection) {
		this.wizard.setDialogSettings(DatabasePlugin.getPlugin()
				.getDialogSettings());
		this.wizard.setWindowTitle(Messages.getString(697));
		this.wizard.setNeedsProgressMonitor(true);
		this.selection = selection;
		// If no workspace resources result, the active editor's file replaces the selection, and
		// if there is none the original selection is kept.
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
		final boolean[] result = new boolean[1];

		NewTorqueOJBCreationOperation op = new NewTorqueOJBCreationOperation(this,
				result);

		// Called before the operation starts, on every finish attempt, whatever the operation's
		// later outcome.
		ConnectionCleaner.clean();

		try {
			// Runs in the UI thread and cannot be cancelled; a thrown failure is logged and finish
			// returns false, otherwise result holds the operation's outcome.
			this.wizard.getContainer().run(false, false, op);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages.getString(1450),
					e);
			return false;
		}
		return result[0];
	}

	/**
	 * Static read access to the page, which stays null until createPages has run.
	 */
	public static NewTorqueOJBModelWizardPage getPage(
			NewTorqueOJBCreationDelegateWizard delegateWizard) {
		return delegateWizard.page;
	}

}
