package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.page.DatabaseTableWizardPage;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Single-page wizard for a table in a schema. setSchema must be called before addPages, because
 * the page receives the schema when it is built.
 */
public class DatabaseTableWizard extends DatabaseWizard {

	private DatabaseSchema schema;

	private DatabaseTableWizardPage page;

	public DatabaseTableWizard() {
		super();
	}
	
	public void initPageImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages.getString(1915)));
	}

	public void setSchema(DatabaseSchema schema) {
		this.schema = schema;
	}

	/*
	 * (non-Javadoc) Method declared on IWizard.
	 */
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		page = new DatabaseTableWizardPage(null, schema, Messages.getString(1948));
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
		setWindowTitle(Messages.getString(1948));
	}
	
	@Override
	public void releasePage() {
		page.showPreview();
	}
}
