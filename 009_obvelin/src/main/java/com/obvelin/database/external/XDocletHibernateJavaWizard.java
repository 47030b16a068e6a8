/*
 * Wizard that keeps BasicNewResourceWizard's own setup and hands the page image, pages,
 * initialization and finishing to an XDocletHibernateJavaDelegateWizard built with this wizard.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.XDocletHibernateJavaDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Wizard shell of the XDoclet Hibernate mapping generation: pages, selection setup and finishing
 * go to the delegate built in the constructor.
 */
public class XDocletHibernateJavaWizard extends BasicNewResourceWizard
{
	/**
	 * Created in the constructor so it exists before the workbench calls init and addPages.
	 */
	private XDocletHibernateJavaDelegateWizard delegateWizard;

	public XDocletHibernateJavaWizard() {
		delegateWizard = new XDocletHibernateJavaDelegateWizard(this);
	}

	protected void initializeDefaultPageImageDescriptor() {
		delegateWizard.initializeDefaultPageImageDescriptor();
	}

	public void addPages() {
		super.addPages();
		// Runs after the superclass pages are added and before the delegate adds its own.
		ResourceLocator.checkLicense();
		delegateWizard.addPages();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		delegateWizard.init(workbench, selection);
	}

	public boolean performFinish() {
		// The delegate's result decides whether the wizard closes.
		return delegateWizard.performFinish();
	}
}
