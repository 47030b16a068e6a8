/*
 * Selection adapter that, on each widget selection, sends a fresh empty SWT Event to the page's
 * dialogPage when that object is also a Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabasePage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DatabasePageEventSelectionAdapter extends SelectionAdapter {

	final DatabasePage databasePage;

	public DatabasePageEventSelectionAdapter(DatabasePage page) {
		super();
		this.databasePage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		// A dialog page that does not implement Listener is silently skipped.
		if (databasePage.dialogPage != null
				&& databasePage.dialogPage instanceof Listener) {
			((Listener) databasePage.dialogPage).handleEvent(new Event());
		}
	}
}
