package com.obvelin.uml;

import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.dialogs.ExceptionLogger;
import com.obvelin.uml.dialogs.ImportModelRunnable;
import com.obvelin.uml.dialogs.ImportPage;
import com.obvelin.uml.dialogs.Messages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This wizard imports models into the current selected project within the Package Explorer.
 */
public class ImportModelWizard extends Wizard implements IImportWizard {
	/** ImportPage **/
	private ImportPage importPage;
	/** Selection **/
	private IStructuredSelection selection;

	public boolean performCancel() {
		return true;
	}

	@Override
	public boolean canFinish() {
		// Finish stays disabled until addPages has created and added the import page.
		if (importPage == null || getPageCount() == 0)
			return false;
		return super.canFinish();
	}

	public boolean performFinish() {
		try {
			// Runs in the UI thread (fork is false) and can be cancelled. A failure is logged and
			// keeps the wizard open.
			getContainer().run(false, true, new ImportModelRunnable(this));
		} catch (InvocationTargetException ex) {
			ExceptionLogger.logException(ex);
			return false;
		} catch (InterruptedException ex) {
			// Do nothing just to dismiss dialog
		}
		return true;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The incoming selection is ignored; EclipseUtils supplies the current one.
		this.selection = EclipseUtils.getSelectedJavaElements();
	}

	@Override
	public void addPages() {
		super.addPages();
		importPage = new ImportPage("Options", selection);
		// The page is added only when a target project is found. Otherwise an error is shown and
		// the wizard gets no page.
		if (importPage.findProject() != null) {
			addPage(importPage);
		} else {
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.get(421), Messages.get(161));
		}
	}

	/**
	 * Get instance of ImportPage
	 * 
	 * @return ImportPage Instance of the ImportPage
	 */
	public static ImportPage getImportPage(ImportModelWizard wizard) {
		// Static accessor for the private import page of the given wizard.
		return wizard.importPage;
	}

}
