/*
 * Selection adapter that reacts to each widget selection by asking the held database page to check
 * its classpath, passing true.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabasePage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class DatabasePageRefreshSelectionAdapter extends SelectionAdapter {

	final DatabasePage databasePage;

	public DatabasePageRefreshSelectionAdapter(DatabasePage page) {
		super();
		databasePage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		databasePage.checkClasspath(true);
	}
}
