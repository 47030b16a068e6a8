/*
 * Exposes schema resource generation as a new-resource wizard whose behaviour is all in a delegate
 * created with this wizard as owner. The base init runs initializeDefaultPageImageDescriptor,
 * which calls setPageImage, and only then does initFromSelection get the workbench and selection.
 * addPages checks the license before pages exist. Finishing runs performGeneration, and SWT events
 * go to syncPages.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseGenerationSchemaResourceDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseGenerationSchemaResourceWizard extends BasicNewResourceWizard implements Listener
{
	private DatabaseGenerationSchemaResourceDelegateWizard delegateWizard;

	public DatabaseGenerationSchemaResourceWizard() {
		delegateWizard = new DatabaseGenerationSchemaResourceDelegateWizard(this);
	}

	protected void initializeDefaultPageImageDescriptor() {
		delegateWizard.setPageImage();
	}

	/**
	 * Each option query returns the delegate's corresponding has-no flag as is; this class keeps
	 * no copy.
	 */
	public boolean isCreateTableOption() {
		return delegateWizard.hasNoConnection();
	}

	public boolean isCreateIndexOption() {
		return delegateWizard.hasNoSchema();
	}

	public boolean isCreateKeyOption() {
		return delegateWizard.hasNoDtd();
	}

	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		delegateWizard.createPages();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		delegateWizard.initFromSelection(workbench, selection);
	}

	public boolean performFinish() {
		return delegateWizard.performGeneration();
	}

	public void handleEvent(Event event) {
		delegateWizard.syncPages(event);
	}

}
