/*
 * Responds to a choice in the foreign column page's primary-column combo. It finds, by name, the
 * matching entry among the primary index columns of the foreign column's getForeign object and
 * stores it on the page.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.ui.parts.DatabaseForeignColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ForeignColumnPageSelectListener extends SelectionAdapter {

	final DatabaseForeignColumnPage page;

	public ForeignColumnPageSelectListener(DatabaseForeignColumnPage page) {
		super();
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		DatabaseForeignColumnPage.setPrimaryIndexColumn(page,DatabasePrimaryIndexColumn
				.findByName(DatabaseForeignColumnPage.getForeignColumn(page).getForeign().getPrimaryIndexColumns(),
						DatabaseForeignColumnPage.getPrimaryColumnCombo(page).getText()));
		// fillFields runs after the stored primary index column changes and before page.page
		// receives its empty Event, when page.page is a non-null Listener.
		page.fillFields();
		if (page.page != null && page.page instanceof Listener) {
			((Listener) page.page).handleEvent(new Event());
		}
	}

}
