/*
 * Exposes Hibernate generation as a new-resource wizard whose page image, pages, selection setup
 * and finish are all handled by a delegate created with this wizard as owner. The base init runs
 * initializeDefaultPageImageDescriptor before the delegate's init. addPages runs the license check
 * before the delegate's pages exist.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseGenerationHibernateDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseGenerationHibernateWizard extends BasicNewResourceWizard
{
	private DatabaseGenerationHibernateDelegateWizard delegateWizard;

	public DatabaseGenerationHibernateWizard() {
		delegateWizard = new DatabaseGenerationHibernateDelegateWizard(this);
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
		delegateWizard.init(workbench, selection);
	}

	public boolean performFinish() {
		return delegateWizard.performFinish();
	}

}
