/*
 * On every text change it forwards a blank SWT Event to the schema page's dialog page, so each
 * keystroke can trigger that page's handling.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseTorqueSchemaPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TorqueSchemaPageTextListener implements ModifyListener {

	final DatabaseTorqueSchemaPage page;

	public TorqueSchemaPageTextListener(DatabaseTorqueSchemaPage schemaPage) {
		page = schemaPage;
	}

	public void modifyText(ModifyEvent event) {
		// If there is no dialog page, or it does not implement Listener, the modification is
		// ignored.
		if ((DatabaseTorqueSchemaPage.getDialogPage(page) != null) && (DatabaseTorqueSchemaPage.getDialogPage(page) instanceof Listener)) {
			((Listener) DatabaseTorqueSchemaPage.getDialogPage(page)).handleEvent(new Event());
		}
	}
}
