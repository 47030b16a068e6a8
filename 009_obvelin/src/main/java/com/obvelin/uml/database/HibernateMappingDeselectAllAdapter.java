/*
 * On selection, calls selectAll(false) on its page, the counterpart of
 * HibernateMappingSelectAllAdapter, which passes true; the event's details are not used.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class HibernateMappingDeselectAllAdapter extends SelectionAdapter
{

	final ExternalHibernateMappingFileImportPage page;

	public HibernateMappingDeselectAllAdapter(ExternalHibernateMappingFileImportPage page)
	{
		super();
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e)
	{
		this.page.selectAll(false);
	}
}
