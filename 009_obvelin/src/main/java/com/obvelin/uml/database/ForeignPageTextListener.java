/*
 * Forwards each text change on the foreign page to the object that
 * DatabaseForeignPage.getDialogPage returns. A new empty SWT Event is sent only when that object
 * is non-null and implements Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseForeignPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ForeignPageTextListener implements ModifyListener {

	final DatabaseForeignPage page;

	public ForeignPageTextListener(DatabaseForeignPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (DatabaseForeignPage.getDialogPage(page) != null && DatabaseForeignPage.getDialogPage(page) instanceof Listener) {
			((Listener) DatabaseForeignPage.getDialogPage(page)).handleEvent(new Event());
		}
	}

}
