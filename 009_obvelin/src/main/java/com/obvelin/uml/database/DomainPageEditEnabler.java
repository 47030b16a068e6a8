/*
 * Makes the domain page's length field editable on a selection, but only when the page is flagged
 * editable; nothing here makes it read-only again.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDomainPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class DomainPageEditEnabler extends SelectionAdapter {

	final DatabaseDomainPage page;

	public DomainPageEditEnabler(DatabaseDomainPage page) {
		super();
		this.page = page;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (page.editable) {
			DatabaseDomainPage.getLengthText(page).setEditable(true);
		}
	}

}
