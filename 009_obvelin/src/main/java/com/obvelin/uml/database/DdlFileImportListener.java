/*
 * Passes each SWT event first to the page's own handleEvent and then, only if the page's
 * forwardListener field is non-null at that moment, to that listener too.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalDDLFileImportPage;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DdlFileImportListener implements Listener
{

	final ExternalDDLFileImportPage page;

	public DdlFileImportListener(ExternalDDLFileImportPage page)
	{
		this.page = page;
	}

	public void handleEvent(Event e)
	{
		page.handleEvent(e);
		if (page.forwardListener != null)
		{
			page.forwardListener.handleEvent(e);
		}
	}
}
