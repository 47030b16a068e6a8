/*
 * Notifies the domain page's dialogPage of each text change with a new empty SWT Event, provided
 * dialogPage is non-null and implements Listener; otherwise the change is ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDomainPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DomainPageNotifyListener implements ModifyListener {

	final DatabaseDomainPage page;

	public DomainPageNotifyListener(DatabaseDomainPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (page.dialogPage != null && page.dialogPage instanceof Listener) {
			((Listener) page.dialogPage).handleEvent(new Event());
		}
	}

}
