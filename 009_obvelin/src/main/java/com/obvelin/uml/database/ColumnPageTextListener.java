/*
 * Relays every text change on the column page to page.page as a new empty SWT Event when page.page
 * is non-null and a Listener; otherwise nothing happens.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ColumnPageTextListener implements ModifyListener {

	final DatabaseColumnPage page;

	public ColumnPageTextListener(DatabaseColumnPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (page.page != null && page.page instanceof Listener) {
			((Listener) page.page).handleEvent(new Event());
		}
	}

}
