/*
 * Exposes Hibernate mapping import as a workbench import wizard on plain Wizard, with a delegate
 * doing all of the work. init hands the workbench and selection to initFromSelection and then sets
 * the page image through initializeDelegate. addPages checks the license before the delegate
 * creates pages. performFinish returns runImport's result, and SWT events go to syncPages.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseHibernateMappingImportDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class DatabaseHibernateMappingImportWizard extends Wizard implements Listener, IImportWizard
{
	private DatabaseHibernateMappingImportDelegateWizard delegateWizard;

	public DatabaseHibernateMappingImportWizard() {
		super();
		delegateWizard = new DatabaseHibernateMappingImportDelegateWizard(this);
	}

	/**
	 * The flag goes to the delegate unchanged; the no-argument constructor leaves that choice to
	 * the delegate.
	 */
	public DatabaseHibernateMappingImportWizard(boolean isGenerate) {
		super();
		delegateWizard = new DatabaseHibernateMappingImportDelegateWizard(this, isGenerate);
	}

	protected void initializeDelegate() {
		delegateWizard.setPageImage();
	}

	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		delegateWizard.createPages();
	}

	/**
	 * The order is needed because Wizard does not call an image hook during init the way
	 * BasicNewResourceWizard does.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		delegateWizard.initFromSelection(workbench, selection);
		initializeDelegate();
	}

	public boolean performFinish() {
		return delegateWizard.runImport();
	}

	public void handleEvent(Event event) {
		delegateWizard.syncPages(event);
	}
}
