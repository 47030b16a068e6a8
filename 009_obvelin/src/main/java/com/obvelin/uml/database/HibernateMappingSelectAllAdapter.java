/*
 * On selection, calls selectAll(true) on its page, the counterpart of
 * HibernateMappingDeselectAllAdapter, which passes false; the event's details are not used.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class HibernateMappingSelectAllAdapter extends SelectionAdapter
{

	final ExternalHibernateMappingFileImportPage page;

	public HibernateMappingSelectAllAdapter(ExternalHibernateMappingFileImportPage page)
	{
		super();
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e)
	{
		this.page.selectAll(true);
	}
}
