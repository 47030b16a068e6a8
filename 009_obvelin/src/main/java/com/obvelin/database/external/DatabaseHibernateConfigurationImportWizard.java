/*
 * Exposes Hibernate configuration import as a workbench import wizard built on plain Wizard, with
 * all work in a delegate. Plain Wizard has no image hook called from init, so init first passes
 * the workbench and selection to initFromSelection and then calls initializeDelegate to set the
 * page image. addPages checks the license before the delegate builds pages, finishing runs
 * runImport, and SWT events go to syncPages.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.database.ui.wizard.DatabaseHibernateConfigurationImportDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class DatabaseHibernateConfigurationImportWizard extends Wizard
		implements Listener, IImportWizard
{
	private DatabaseHibernateConfigurationImportDelegateWizard delegateWizard;

	/**
	 * Must run after initFromSelection; init is the only caller shown here.
	 */
	protected void initializeDelegate() {
		delegateWizard.setPageImage();
	}

	public DatabaseHibernateConfigurationImportWizard() {
		super();
		delegateWizard = new DatabaseHibernateConfigurationImportDelegateWizard(
				this);
	}

	/**
	 * Passes a ready configuration object to the delegate together with this wizard as owner.
	 */
	public DatabaseHibernateConfigurationImportWizard(
			DatabaseHibernateConfiguration configuration) {
		super();
		delegateWizard = new DatabaseHibernateConfigurationImportDelegateWizard(
				configuration, this);
	}

	@Override
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		delegateWizard.createPages();
	}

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
