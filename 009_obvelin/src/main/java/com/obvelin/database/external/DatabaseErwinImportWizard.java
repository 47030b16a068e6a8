/*
 * Runs an import wizard that passes init, page creation, the default page image, finish and event
 * handling to a DatabaseErwinImportDelegateWizard. Because it extends plain Wizard, no base init
 * calls initializeDefaultPageImageDescriptor. Its own init therefore calls the delegate's init
 * first and then applies the default image.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseErwinImportDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class DatabaseErwinImportWizard extends Wizard implements Listener,
		IImportWizard {

	private DatabaseErwinImportDelegateWizard delegate = new DatabaseErwinImportDelegateWizard(this);

	protected void initializeDefaultPageImageDescriptor() {
		delegate.applyDefaultImage();
	}

	@Override
	public void addPages() {
		super.addPages();
		// Pages are created only after this call returns normally.
		ResourceLocator.checkLicense();
		delegate.createPages();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		delegate.init(workbench, selection);
		// No base class triggers this hook, so it is called here, after the delegate's init has
		// received the workbench and selection.
		initializeDefaultPageImageDescriptor();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.database.ui.wizard.DatabaseErwinImportDelegateWizard#performFinish()
	 */
	public boolean performFinish() {
		return delegate.performFinish();
	}

	public void handleEvent(Event event) {
		// Each event the wizard receives as a listener goes directly to the delegate's page
		// update.
		delegate.updatePages(event);
	}
}
