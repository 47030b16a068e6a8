/*
 * Hosts one DatabaseDomainWizardPage built for the schema given through setSchema, and lets that
 * page decide whether the wizard may finish. setSchema must be called before addPages, because the
 * page takes the schema when it is constructed. performFinish and releasePage both forward to the
 * page, so both need addPages to have run.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.page.DatabaseDomainWizardPage;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DatabaseDomainWizard extends DatabaseWizard {
	private DatabaseSchema schema;
	private DatabaseDomainWizardPage page;

	public void applyDefaultImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1915)));
	}

	public void setSchema(DatabaseSchema schema) {
		this.schema = schema;
	}

	@Override
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		page = new DatabaseDomainWizardPage(null, schema, Messages4.getString(2018));
		addPage(page);
	}

	/**
	 * A false result from checkDomain keeps the wizard open, since a JFace wizard closes only on
	 * true.
	 */
	public boolean performFinish() {
		return page.checkDomain();
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(Messages4.getString(2018));
	}

	@Override
	public  void releasePage(){
		page.showDomainDetails();
	}
}
