/*
 * Exposes a new-resource wizard that hands its page image, pages, selection and finish to a
 * NewTorqueOJBCreationDelegateWizard created with this wizard as owner. Because the base init
 * triggers the image hook, initPageImage runs before initSelection receives the workbench and
 * selection.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.NewTorqueOJBCreationDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseGenerationOJBWizard extends BasicNewResourceWizard
{
	private NewTorqueOJBCreationDelegateWizard delegateWizard;

	public DatabaseGenerationOJBWizard() {
		delegateWizard = new NewTorqueOJBCreationDelegateWizard(this);
	}

	protected void initializeDefaultPageImageDescriptor() {
		delegateWizard.initPageImage();
	}

	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		delegateWizard.createPages();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		delegateWizard.initSelection(workbench, selection);
	}

	/**
	 * The delegate decides whether the wizard may close; false keeps it open.
	 */
	public boolean performFinish() {
		return delegateWizard.performFinish();
	}

}
