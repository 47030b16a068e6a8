/*
 * Wizard that adds one column page for a table given through setTable and lets that page decide
 * whether Finish succeeds.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.page.DatabaseColumnWizardPage;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DatabaseColumnWizard extends DatabaseWizard {
	private DatabaseTable table;
	private DatabaseColumnWizardPage page;

	public void initPageImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(
				Messages4.getString(1915)));//$NON-NLS-1$

	}

	/**
	 * Must be called before addPages, which passes the table to the page.
	 */
	public void setTable(DatabaseTable table) {
		this.table = table;
	}

	@Override
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		page = new DatabaseColumnWizardPage(null, table, Messages4.getString(1518));
		addPage(page);
	}

	public boolean performFinish() {
		// Returning the page's validation result keeps the wizard open while the column is
		// invalid.
		return page.validateColumn();

	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Only sets the title; the workbench and selection are not used.
		setWindowTitle(Messages4.getString(1518));
	}

	@Override
	public void releasePage() {
		page.showDetails();
	}

}
