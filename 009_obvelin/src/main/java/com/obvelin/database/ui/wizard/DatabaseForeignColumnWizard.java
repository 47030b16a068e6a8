/*
 * Shows one DatabaseForeignColumnWizardPage for a table and a foreign element supplied through
 * setTable and setForeign. The page's validateColumn result decides whether the wizard finishes.
 * Both setters must be called before addPages, because the page takes the values when it is
 * constructed and later changes to these fields do not reach it.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.page.DatabaseForeignColumnWizardPage;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DatabaseForeignColumnWizard extends DatabaseWizard {
	private DatabaseTable table;
	private DatabaseForeign foreign;
	private DatabaseForeignColumnWizardPage page;

	/**
	 * @param table the table to set
	 */
	public void setTable(DatabaseTable table) {
		this.table = table;
	}

	/**
	 * @param foreign the foreign to set
	 */
	public void setForeign(DatabaseForeign foreign) {
		this.foreign = foreign;
	}

	public void applyDefaultImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1915)));
	}

	@Override
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		page = new DatabaseForeignColumnWizardPage(null, table, foreign, Messages4.getString(595));
		addPage(page);
	}

	/**
	 * A false result keeps the wizard open. Both this method and releasePage need addPages to have
	 * created the page.
	 */
	public boolean performFinish() {
		return page.validateColumn();
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(Messages4.getString(595));
	}

	@Override
	public void releasePage() {
		page.showDetails();
	}
}
