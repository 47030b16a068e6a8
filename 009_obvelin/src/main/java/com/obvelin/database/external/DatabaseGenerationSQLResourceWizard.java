/*
 * Exposes SQL resource generation as a new-resource wizard that passes its lifecycle calls, SWT
 * events and three option queries to a delegate created with this wizard as owner. The base init
 * calls initializeDefaultPageImageDescriptor, so the delegate's image is set before the delegate's
 * init gets the selection. addPages runs the license check before the pages are created, and
 * performFinish returns the delegate's result unchanged.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseGenerationSQLResourceDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseGenerationSQLResourceWizard extends BasicNewResourceWizard implements Listener
{
	private DatabaseGenerationSQLResourceDelegateWizard delegateWizard;

	public DatabaseGenerationSQLResourceWizard() {
		delegateWizard = new DatabaseGenerationSQLResourceDelegateWizard(this);
	}

	protected void initializeDefaultPageImageDescriptor() {
		delegateWizard.initPageImage();
	}

	/**
	 * These three queries each return a delegate flag directly, with no state of their own, so the
	 * answers change whenever the delegate's state does.
	 */
	public boolean isCreateTableOption() {
		return delegateWizard.isConnectionMissing();
	}

	public boolean isCreateIndexOption() {
		return delegateWizard.isSchemaMissing();
	}

	public boolean isCreateKeyOption() {
		return delegateWizard.isDtdMissing();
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

	public void handleEvent(Event event) {
		delegateWizard.updatePageContents(event);
	}

}
