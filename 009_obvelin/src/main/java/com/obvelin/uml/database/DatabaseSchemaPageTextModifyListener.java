/*
 * Modify listener that forwards each text change on the schema page as a fresh empty Event to the
 * page object from getPage, if that object implements Listener; otherwise the change is ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseSchemaPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DatabaseSchemaPageTextModifyListener implements ModifyListener {

	final DatabaseSchemaPage schemaPage;

	public DatabaseSchemaPageTextModifyListener(DatabaseSchemaPage page) {
		super();
		this.schemaPage = page;
	}

	public void modifyText(ModifyEvent event) {
		if (DatabaseSchemaPage.getPage(schemaPage) != null && DatabaseSchemaPage.getPage(schemaPage) instanceof Listener) {
			((Listener) DatabaseSchemaPage.getPage(schemaPage)).handleEvent(new Event());
		}
	}
}
