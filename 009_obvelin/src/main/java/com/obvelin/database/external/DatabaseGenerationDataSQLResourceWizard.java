/*
 * Exposes data SQL resource generation as a new-resource wizard, passing every call to a delegate
 * built in the constructor with this wizard as its owner. When the workbench calls init, the base
 * class runs initializeDefaultPageImageDescriptor first, so the delegate's page image is set
 * before the delegate's own init sees the selection. addPages runs ResourceLocator.checkLicense
 * before the delegate creates its pages. SWT events reach this wizard as a Listener and go to
 * updatePageContents.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseGenerationDataSQLResourceDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseGenerationDataSQLResourceWizard extends BasicNewResourceWizard implements Listener
{
	private DatabaseGenerationDataSQLResourceDelegateWizard delegateWizard;

	public DatabaseGenerationDataSQLResourceWizard() {
		delegateWizard = new DatabaseGenerationDataSQLResourceDelegateWizard(this);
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
		// JFace closes the wizard only on true, so a false result from the delegate keeps it open.
		return delegateWizard.performFinish();
	}

	public void handleEvent(Event event) {
		delegateWizard.updatePageContents(event);
	}

}
