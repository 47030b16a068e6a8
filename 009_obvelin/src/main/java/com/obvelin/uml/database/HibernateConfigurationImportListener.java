/*
 * Relays each SWT event to the page's own handleEvent first, and afterwards to the page's
 * forwardListener, but only when that field is non-null at the time of the event.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateConfigurationFileImportPage;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class HibernateConfigurationImportListener implements Listener
{

	final ExternalHibernateConfigurationFileImportPage page;

	public HibernateConfigurationImportListener(ExternalHibernateConfigurationFileImportPage page)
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
