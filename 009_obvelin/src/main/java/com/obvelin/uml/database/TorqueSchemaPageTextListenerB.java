/*
 * Each text change on the watched field becomes a blank SWT Event sent to the schema page's dialog
 * page.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseTorqueSchemaPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TorqueSchemaPageTextListenerB implements ModifyListener {

	final DatabaseTorqueSchemaPage page;

	public TorqueSchemaPageTextListenerB(DatabaseTorqueSchemaPage schemaPage) {
		page = schemaPage;
	}

	public void modifyText(ModifyEvent event) {
		// Forwarding happens only when a dialog page exists and implements Listener; otherwise
		// nothing is done.
		if ((DatabaseTorqueSchemaPage.getDialogPage(page) != null) && (DatabaseTorqueSchemaPage.getDialogPage(page) instanceof Listener)) {
			((Listener) DatabaseTorqueSchemaPage.getDialogPage(page)).handleEvent(new Event());
		}
	}
}
