/*
 * Runs a DDL import wizard that passes page image, page creation, selection, finish and event
 * handling to a DatabaseDDLImportDelegateWizard. It extends plain Wizard rather than a resource
 * wizard, so there is no base init to call initializeDefaultPageImageDescriptor. Its own init
 * therefore gives the delegate the selection first and then requests the page image.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseDDLImportDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class DatabaseDDLImportWizard extends Wizard implements Listener,
		IImportWizard {

	private DatabaseDDLImportDelegateWizard delegate = new DatabaseDDLImportDelegateWizard(this);

	protected void initializeDefaultPageImageDescriptor() {
		delegate.initPageImage();
	}

	@Override
	public void addPages() {
		super.addPages();
		// Runs before the delegate creates its pages, so pages are added only if it returns
		// normally.
		ResourceLocator.checkLicense();
		delegate.createPages();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IImportWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		delegate.initSelection(workbench, currentSelection);
		// Called here because no base class init triggers it; running it after initSelection means
		// the delegate already holds the workbench and selection.
		initializeDefaultPageImageDescriptor();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.database.ui.wizard.DatabaseDDLImportDelegateWizard#runOperation()
	 */
	public boolean performFinish() {
		return delegate.runOperation();
	}

	public void handleEvent(Event event) {
		delegate.updatePageContainers(event);
	}
}
