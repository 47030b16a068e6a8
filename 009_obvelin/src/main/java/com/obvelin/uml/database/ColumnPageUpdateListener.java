/*
 * On selection, first notifies page.page with a new empty Event when it is a Listener, and then
 * calls applyDomain on the column page. The notification therefore always runs before the domain
 * is applied.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ColumnPageUpdateListener extends SelectionAdapter {

	final DatabaseColumnPage page;

	public ColumnPageUpdateListener(DatabaseColumnPage page) {
		super();
		this.page = page;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (page.page != null && page.page instanceof Listener) {
			((Listener) page.page).handleEvent(new Event());
		}
		page.applyDomain();
	}

}
