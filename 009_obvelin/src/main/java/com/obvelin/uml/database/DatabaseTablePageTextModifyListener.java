/*
 * Modify listener that, for every text change on the table page, sends a fresh empty Event to the
 * dialog page from getDialogPage when that object implements Listener, and does nothing otherwise.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseTablePage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DatabaseTablePageTextModifyListener implements ModifyListener {

	final DatabaseTablePage tablePage;

	public DatabaseTablePageTextModifyListener(DatabaseTablePage page) {
		super();
		this.tablePage = page;
	}

	public void modifyText(ModifyEvent event) {
		if (DatabaseTablePage.getDialogPage(tablePage) != null && DatabaseTablePage.getDialogPage(tablePage) instanceof Listener) {
			((Listener) DatabaseTablePage.getDialogPage(tablePage)).handleEvent(new Event());
		}
	}
}
