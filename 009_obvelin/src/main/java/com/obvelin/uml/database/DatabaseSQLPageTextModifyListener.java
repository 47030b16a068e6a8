/*
 * Modify listener that, on every text change in the SQL page, sends a fresh empty Event to the
 * dialog page returned by accessDialogPage, but only when that object implements Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseSQLPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DatabaseSQLPageTextModifyListener  implements ModifyListener {

	final DatabaseSQLPage sqlPage;

	public DatabaseSQLPageTextModifyListener(DatabaseSQLPage page) {
		super();
		this.sqlPage = page;
	}
	
	public void modifyText(ModifyEvent event) {
		if (DatabaseSQLPage.accessDialogPage(sqlPage) != null && DatabaseSQLPage.accessDialogPage(sqlPage) instanceof Listener) {
			((Listener) DatabaseSQLPage.accessDialogPage(sqlPage)).handleEvent(new Event());
		}
	}

}
