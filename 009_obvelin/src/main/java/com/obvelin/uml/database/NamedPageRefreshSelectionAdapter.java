/*
 * Selection adapter that saves the held named page, passing true, each time the widget is
 * selected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseNamedPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class NamedPageRefreshSelectionAdapter extends SelectionAdapter {

	final DatabaseNamedPage namedPage;

	public NamedPageRefreshSelectionAdapter(DatabaseNamedPage page) {
		super();
		namedPage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		namedPage.save(true);
	}
}
