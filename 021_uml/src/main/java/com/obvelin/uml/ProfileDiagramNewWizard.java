/*
 * Creates a new profile diagram through a single wizard page. init stores the workbench and
 * selection, which must already be set when addPages passes them to the page. Finishing is handed
 * to the page and is allowed only while the license feature check passes.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.diagram.LicenseFeatures;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.NewProfileDiagramWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ProfileDiagramNewWizard extends Wizard implements INewWizard {


	/**
	 * Null until addPages runs, and performFinish relies on it.
	 */
	private NewProfileDiagramWizardPage wizardPage = null;

	private IStructuredSelection selection;

	private IWorkbench workbench;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		wizardPage = new NewProfileDiagramWizardPage(workbench, selection);
		addPage(wizardPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages
				.getString(1164));
	}

	public boolean canFinish() {
		return LicenseManager.isFeatureEnable(LicenseFeatures.PRODUCT, 25, true)
				&& super.canFinish();
	}

	public boolean performFinish() {
		return wizardPage.finish();
	}

}
