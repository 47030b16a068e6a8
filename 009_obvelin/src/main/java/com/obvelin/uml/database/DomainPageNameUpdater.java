/*
 * On selection, passes the domain page and the encode combo's current text to the static
 * DatabaseDomainPage.encodeValueFor, and does nothing further here.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDomainPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class DomainPageNameUpdater extends SelectionAdapter {

	final DatabaseDomainPage page;

	public DomainPageNameUpdater(DatabaseDomainPage page) {
		super();
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		DatabaseDomainPage.encodeValueFor(page, DatabaseDomainPage.getEncodeCombo(page).getText());
	}

}
