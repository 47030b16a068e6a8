/*
 * Single-page wizard that adds an index to a database table. setTable has to be called before
 * addPages, because addPages builds the index page from the table field. Finishing depends on the
 * page validating the index, and releasePage asks the page to show its DDL dialog.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.page.DatabaseIndexWizardPage;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages4;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DatabaseIndexWizard extends DatabaseWizard {
	
	private DatabaseTable table;
	private DatabaseIndexWizardPage indexPage;

	public DatabaseIndexWizard() {
		super();
	}
	
	public void initPageImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1915)));
	}
	
	/**
	 * @param table the table to set
	 */
	public void setTable(DatabaseTable table) {
		this.table = table;
	}

	@Override
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		indexPage = new DatabaseIndexWizardPage(null, table, Messages4.getString(552));
		addPage(indexPage);
	}
	
	public boolean performFinish() {
		
		// A false result keeps the wizard open, because a JFace wizard closes only when
		// performFinish returns true.
		return indexPage.validateIndex();
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(Messages4.getString(552));
	}

	@Override
	public void releasePage() {
		indexPage.showDdlDialog();
	}

}
