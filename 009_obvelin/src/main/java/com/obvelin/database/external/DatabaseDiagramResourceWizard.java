/*
 * Runs a new-resource wizard that creates a database diagram and passes page image, page creation,
 * selection handling, finish and event handling to a DatabaseDiagramResourceDelegateWizard. The
 * base init stores the workbench and selection and then calls
 * initializeDefaultPageImageDescriptor, so the page image is prepared before the delegate receives
 * the selection. Three public checks report results from the delegate about the connection, schema
 * and DTD.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseDiagramResourceDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseDiagramResourceWizard extends BasicNewResourceWizard
		implements Listener {

	private DatabaseDiagramResourceDelegateWizard delegate = new DatabaseDiagramResourceDelegateWizard(
			this);

	protected void initializeDefaultPageImageDescriptor() {
		delegate.initPageImage();
	}

	public boolean isSourceValid() {
		return delegate.isConnectionMissing();
	}

	public boolean isTargetValid() {
		return delegate.isSchemaMissing();
	}

	public boolean isOptionValid() {
		return delegate.isDtdMissing();
	}

	@Override
	public void addPages() {
		super.addPages();
		// Must return normally before the delegate creates the pages; otherwise no pages are
		// added.
		ResourceLocator.checkLicense();
		delegate.createPages();
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		super.init(workbench, currentSelection);
		delegate.initSelection(workbench, currentSelection);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.database.ui.wizard.DatabaseDiagramResourceDelegateWizard#runOperation()
	 */
	public boolean performFinish() {
		// The delegate's result is returned as is; false leaves the wizard open.
		return delegate.runOperation();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		// Each event the wizard receives as a listener is passed directly to the delegate's page
		// container update.
		delegate.updatePageContainers(event);
	}

}
