/*
 * Forwards a selection on the column page to the page's page field as a new empty SWT Event. This
 * happens only when that field is non-null and implements Listener; otherwise the selection is
 * ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ColumnPageChangeNotifier extends SelectionAdapter {

	final DatabaseColumnPage page;

	public ColumnPageChangeNotifier(DatabaseColumnPage page) {
		super();
		this.page = page;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (page.page != null && page.page instanceof Listener) {
			((Listener) page.page).handleEvent(new Event());
		}
	}

}
