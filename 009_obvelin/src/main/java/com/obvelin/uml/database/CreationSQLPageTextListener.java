/*
 * Forwards each text change on the creation SQL page, as a new empty SWT Event, to the object that
 * getDialogPage returns, when that object is non-null and implements Listener. getDialogPage is
 * called up to three times per change.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseCreationSQLPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class CreationSQLPageTextListener implements ModifyListener {

	final DatabaseCreationSQLPage page;

	public CreationSQLPageTextListener(DatabaseCreationSQLPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (page.getDialogPage() != null && page.getDialogPage() instanceof Listener) {
			((Listener) page.getDialogPage()).handleEvent(new Event());
		}
	}

}
