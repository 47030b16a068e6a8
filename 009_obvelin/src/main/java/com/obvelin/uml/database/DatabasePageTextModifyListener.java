/*
 * Modify listener that, on every text change, sends a fresh empty Event to the page's dialogPage
 * if that object implements Listener, the same step DatabasePageEventSelectionAdapter takes for
 * selections.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabasePage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DatabasePageTextModifyListener implements ModifyListener {

	final DatabasePage databasePage;

	public DatabasePageTextModifyListener(DatabasePage page) {
		super();
		this.databasePage = page;
	}

	public void modifyText(ModifyEvent event) {
		if (databasePage.dialogPage != null
				&& databasePage.dialogPage instanceof Listener) {
			((Listener) databasePage.dialogPage).handleEvent(new Event());
		}
	}

}
