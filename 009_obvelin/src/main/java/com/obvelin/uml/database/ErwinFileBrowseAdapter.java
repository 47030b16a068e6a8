/*
 * On selection of its widget, calls the static ExternalErwinFileImportPage.browse with the page
 * passed to the constructor; the event's own contents are not read.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalErwinFileImportPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ErwinFileBrowseAdapter extends SelectionAdapter
{
	final ExternalErwinFileImportPage page;

	public ErwinFileBrowseAdapter(ExternalErwinFileImportPage page)
	{
		super();
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e)
	{
		ExternalErwinFileImportPage.browse(page);
	}
}
