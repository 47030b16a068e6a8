/*
 * Relays each text change on the data SQL page to the object that DatabaseDataSQLPage.pageOf
 * returns for this page. A new empty SWT Event is sent only when that object is non-null and
 * implements Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDataSQLPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DataSQLPageTextListener implements ModifyListener {

	final DatabaseDataSQLPage page;

	public DataSQLPageTextListener(DatabaseDataSQLPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (DatabaseDataSQLPage.pageOf(page) != null && DatabaseDataSQLPage.pageOf(page) instanceof Listener) {
			((Listener) DatabaseDataSQLPage.pageOf(page)).handleEvent(new Event());
		}
	}

}
