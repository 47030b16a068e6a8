/*
 * Forwards each text change on the domain page to the page's dialogPage field as a new empty SWT
 * Event, but only when that field is non-null and implements Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDomainPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DomainPageChangeListener implements ModifyListener {

	final DatabaseDomainPage page;

	public DomainPageChangeListener(DatabaseDomainPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (page.dialogPage != null && page.dialogPage instanceof Listener) {
			((Listener) page.dialogPage).handleEvent(new Event());
		}
	}

}
