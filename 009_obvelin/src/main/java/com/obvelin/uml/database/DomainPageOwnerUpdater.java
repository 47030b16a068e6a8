/*
 * On selection, passes the domain page and the decode combo's current text to the static
 * DatabaseDomainPage.decodeValueFor, and does nothing further here.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDomainPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class DomainPageOwnerUpdater extends SelectionAdapter {

	final DatabaseDomainPage page;

	public DomainPageOwnerUpdater(DatabaseDomainPage page) {
		super();
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		DatabaseDomainPage.decodeValueFor(page, DatabaseDomainPage.getDecodeCombo(page).getText());
	}

}
