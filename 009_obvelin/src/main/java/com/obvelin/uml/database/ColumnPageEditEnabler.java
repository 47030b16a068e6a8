/*
 * Makes the column page's size field editable on a selection, but only when the page is flagged
 * editable; nothing here turns editing back off.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ColumnPageEditEnabler extends SelectionAdapter {

	final DatabaseColumnPage page;

	public ColumnPageEditEnabler(DatabaseColumnPage page) {
		super();
		this.page = page;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (page.editable) {
			DatabaseColumnPage.getSizeText(page).setEditable(true);
		}
	}

}
