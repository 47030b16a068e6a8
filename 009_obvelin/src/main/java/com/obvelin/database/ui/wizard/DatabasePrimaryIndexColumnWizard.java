package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.page.DatabasePrimaryIndexColumnWizardPage;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Single-page wizard for a table's primary index columns. setTable must be called before addPages,
 * because the page receives the table when it is built.
 */
public class DatabasePrimaryIndexColumnWizard extends DatabaseWizard {

	private DatabaseTable table;

	private DatabasePrimaryIndexColumnWizardPage page;

	public DatabasePrimaryIndexColumnWizard() {
		super();
	}

	public void setTable(DatabaseTable table) {
		this.table = table;
	}

	public void initPageImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages.getString(1915)));
	}

	/*
	 * (non-Javadoc) Method declared on IWizard.
	 */
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		page = new DatabasePrimaryIndexColumnWizardPage(null, table, Messages.getString(506));
		addPage(page);
	}

	/**
	 * Finishing depends only on the page's name check; false keeps the wizard open.
	 */
	public boolean performFinish() {
		return page.isNameValid();
	}

	/**
	 * Initializes this creation wizard using the passed workbench and object
	 * selection. This method is called after the no argument constructor and
	 * before other methods are called.
	 * 
	 * @param workbench
	 *            the current workbench
	 * @param selection
	 *            the current selection
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(Messages.getString(506));
	}

	@Override
	public void releasePage() {
		page.showDetails();
	}
}
