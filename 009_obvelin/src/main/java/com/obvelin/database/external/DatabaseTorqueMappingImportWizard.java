/*
 * Import wizard and SWT listener whose pages, selection setup, finish and event handling are done
 * by a DatabaseTorqueMappingImportDelegateWizard. Each constructor creates that delegate with this
 * wizard; the list constructor also passes a model list on. When the workbench import dialog opens
 * the wizard, init runs before addPages, so the delegate has its selection and page image before
 * it creates pages. addPages calls ResourceLocator.checkLicense before creating them.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseTorqueMappingImportDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/*
 * wizard is used to import the xml from Torque
 */
public class DatabaseTorqueMappingImportWizard extends Wizard implements
		Listener, IImportWizard {

	private DatabaseTorqueMappingImportDelegateWizard mappingImportDelegateWizard;

	public DatabaseTorqueMappingImportWizard() {
		mappingImportDelegateWizard = new DatabaseTorqueMappingImportDelegateWizard(
				this);
	}

	/**
	 * This only sets the delegate's page image. init calls it.
	 */
	protected void prepareDelegate() {
		mappingImportDelegateWizard.initPageImage();
	}

	/**
	 * This constructor does not call prepareDelegate, so the page image is set only if init is
	 * called later.
	 */
	public DatabaseTorqueMappingImportWizard(List models2) {
		mappingImportDelegateWizard = new DatabaseTorqueMappingImportDelegateWizard(
				this, models2);

	}

	public void addPages() {
		super.addPages();
		// If the check throws, the delegate creates no pages.
		ResourceLocator.checkLicense();
		mappingImportDelegateWizard.createPages();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		mappingImportDelegateWizard.initSelection(workbench, selection);
		// This runs after initSelection, so the page image is set once the selection is known.
		prepareDelegate();
	}

	public boolean performFinish() {
		return mappingImportDelegateWizard.performFinish();
	}

	public void handleEvent(Event event) {
		mappingImportDelegateWizard.handleEvent(event);
	}

}
