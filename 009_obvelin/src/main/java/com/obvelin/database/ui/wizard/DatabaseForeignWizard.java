/*
 * Shows one DatabaseForeignWizardPage for the table passed to setTable, which must be called
 * before addPages builds the page. Finishing depends on the page's validateSchema result, and
 * releasePage asks the page to show its DDL dialog, so both need addPages to have run.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.page.DatabaseForeignWizardPage;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DatabaseForeignWizard extends DatabaseWizard {
	private DatabaseTable table;
	private DatabaseForeignWizardPage page;

	/**
	 * @param table
	 *            the table to set
	 */
	public void setTable(DatabaseTable table) {
		this.table = table;
	}

	public void applyDefaultImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1915)));
	}

	@Override
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		page = new DatabaseForeignWizardPage(null, table, Messages4.getString(545));
		addPage(page);
	}

	/**
	 * A false result keeps the wizard open for correction.
	 */
	public boolean performFinish() {
		return page.validateSchema();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(Messages4.getString(545));
	}

	@Override
	public void releasePage() {
		page.showDdlDialog();
	}
}
