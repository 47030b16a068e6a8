/*
 * Relays each text change on the data page to the object that DatabaseDataPage.pageOf returns for
 * this page. A new empty SWT Event is sent only when that object is non-null and implements
 * Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDataPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DataPageTextListener implements ModifyListener {

	final DatabaseDataPage page;

	public DataPageTextListener(DatabaseDataPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (DatabaseDataPage.pageOf(page) != null && DatabaseDataPage.pageOf(page) instanceof Listener) {
			((Listener) DatabaseDataPage.pageOf(page)).handleEvent(new Event());
		}
	}

}
