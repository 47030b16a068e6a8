/*
 * On selection, calls the static ExternalHibernateConfigurationFileImportPage.browse with the page
 * held since construction; the selection event's details are not used.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateConfigurationFileImportPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class HibernateConfigurationBrowseAdapter extends SelectionAdapter
{
	/**
	 * Page whose browse action this adapter triggers; fixed at construction.
	 */
	final ExternalHibernateConfigurationFileImportPage page;

	public HibernateConfigurationBrowseAdapter(ExternalHibernateConfigurationFileImportPage page)
	{
		super();
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e)
	{
		ExternalHibernateConfigurationFileImportPage.browse(page);
	}
}
