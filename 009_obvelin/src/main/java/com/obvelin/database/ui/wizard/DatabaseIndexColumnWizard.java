/*
 * Single-page wizard for the columns of a database index. setIndex has to be called before
 * addPages, because addPages builds the column page from the index field. Finishing depends on the
 * page validating the index, and releasePage asks the page to show its DDL dialog.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.ui.wizard.page.DatabaseIndexColumnWizardPage;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages4;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DatabaseIndexColumnWizard extends DatabaseWizard {
	
	private DatabaseIndex index;
	private DatabaseIndexColumnWizardPage columnPage;

	public DatabaseIndexColumnWizard() {
		super();
	}
	
	public void initPageImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1915)));
	}
	
	/**
	 * @param index the index to set
	 */
	public void setIndex(DatabaseIndex index) {
		this.index = index;
	}

	@Override
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		columnPage = new DatabaseIndexColumnWizardPage(null, index, Messages4.getString(517));
		addPage(columnPage);
	}
	
	public boolean performFinish() {

		// A false result keeps the wizard open, because a JFace wizard closes only when
		// performFinish returns true.
		return columnPage.validateIndex();
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(Messages4.getString(517));
	}

	@Override
	public void releasePage() {
		columnPage.showDdlDialog();
	}

}
