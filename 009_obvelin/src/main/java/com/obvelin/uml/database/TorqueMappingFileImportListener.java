/*
 * Sends each SWT event to the page's handleEvent and then, when the page's forwardListener is
 * non-null at that moment, to that listener as well.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalTorqueMappingFileImportPage;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TorqueMappingFileImportListener implements Listener
{

	final ExternalTorqueMappingFileImportPage page;

	public TorqueMappingFileImportListener(ExternalTorqueMappingFileImportPage page)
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
