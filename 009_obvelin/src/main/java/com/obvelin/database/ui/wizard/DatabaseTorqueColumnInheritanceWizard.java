package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.ui.wizard.page.DatabaseTorqueColumnInheritanceWizardPage;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Single-page wizard for a column's inheritance settings. setColumn must be called before
 * addPages, because the page receives the column when it is built.
 */
public class DatabaseTorqueColumnInheritanceWizard extends DatabaseWizard {

	private DatabaseColumn column;

	private DatabaseTorqueColumnInheritanceWizardPage page;

	public DatabaseTorqueColumnInheritanceWizard() {
		super();
	}
	
	public void initPageImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages.getString(1915)));
	}

	public void setColumn(DatabaseColumn column) {
		this.column = column;
	}

	/*
	 * (non-Javadoc) Method declared on IWizard.
	 */
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		page = new DatabaseTorqueColumnInheritanceWizardPage(null, column, Messages.getString(1222));
		addPage(page);
	}

	/**
	 * The page's generateTable result decides finish; false keeps the wizard open.
	 */
	public boolean performFinish() {
		return page.generateTable();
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
		setWindowTitle(Messages.getString(1222));
	}
	
	@Override
	public void releasePage() {
		page.showPreview();
	}
}
