/*
 * Runs a one-page wizard that creates a profile diagram file. The workbench calls init, which
 * stores the workbench and selection. addPages builds the page from those stored values. canFinish
 * first requires a licence feature and then defers to the normal page-completion check.
 * performFinish hands file creation to the page.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.NewProfileDiagramWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * UML Profile Diagram Wizard Class
 */
public class ProfileDiagramNewWizard extends Wizard implements INewWizard {
	private NewProfileDiagramWizardPage page = null;
	private IStructuredSelection selection;
	private IWorkbench workbench;
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages() {
		// Relies on init having already stored the workbench and selection, because the page is
		// built from them.
		page = new NewProfileDiagramWizardPage(workbench, selection);
		addPage(page);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getMessage(1164));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	@Override
	public boolean canFinish() {
		// Finish stays disabled unless feature 25 of DiagramKind.instance is enabled, whatever
		// state the page is in.
		if(!LicenseManager.isFeatureEnable(
				DiagramKind.instance, 
				25, 
				true)){
			return false;
		}
		return super.canFinish();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// The wizard's result is whatever the page reports after creating and revealing the file.
		return page.createFileAndReveal();
	}
}
