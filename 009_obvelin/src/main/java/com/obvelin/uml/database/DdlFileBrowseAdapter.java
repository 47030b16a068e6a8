/*
 * When its widget is selected, calls the static ExternalDDLFileImportPage.browse with the page
 * given at construction; the selection event itself is not used.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalDDLFileImportPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class DdlFileBrowseAdapter extends SelectionAdapter
{
	final ExternalDDLFileImportPage page;

	public DdlFileBrowseAdapter(ExternalDDLFileImportPage page)
	{
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e)
	{
		ExternalDDLFileImportPage.browse(page);
	}
}
