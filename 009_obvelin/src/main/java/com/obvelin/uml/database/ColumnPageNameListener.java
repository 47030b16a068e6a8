/*
 * Passes each text change in the column page's name field on to page.page as a new empty SWT
 * Event, but only when that field is set and implements Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ColumnPageNameListener implements ModifyListener {

	final DatabaseColumnPage page;

	public ColumnPageNameListener(DatabaseColumnPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (page.page != null && page.page instanceof Listener) {
			((Listener) page.page).handleEvent(new Event());
		}
	}

}
