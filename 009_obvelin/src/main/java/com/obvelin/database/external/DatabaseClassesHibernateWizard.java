/*
 * Runs a new-resource wizard that hands its page image, page creation, selection handling and
 * finish step to a DatabaseClassesHibernateDelegateWizard. The delegate is built with this wizard
 * when the wizard is constructed. The base init stores the workbench and selection and then calls
 * initializeDefaultPageImageDescriptor, so the delegate sets up the page image before it receives
 * the selection.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseClassesHibernateDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseClassesHibernateWizard extends BasicNewResourceWizard {
	private DatabaseClassesHibernateDelegateWizard delegate = new DatabaseClassesHibernateDelegateWizard(
			this);

	protected void initializeDefaultPageImageDescriptor() {
		delegate.initPageImage();
	}

	@Override
	public void addPages() {
		super.addPages();
		// Runs before the delegate creates its page, so the page is added only if this call
		// returns normally.
		ResourceLocator.checkLicense();
		delegate.createPage();
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		super.init(workbench, currentSelection);
		delegate.initSelection(workbench, currentSelection);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.database.ui.wizard.DatabaseClassesHibernateDelegateWizard#runOperation()
	 */
	public boolean performFinish() {
		return delegate.runOperation();
	}
}
