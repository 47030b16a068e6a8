/*
 * When the decode button is pressed, rewrites the foreign column page's default-value field with
 * page.decodeValue, which is given the decode combo's current text and the field's current text.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseForeignColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ForeignColumnPagePrependListener extends SelectionAdapter {

    final DatabaseForeignColumnPage page;

    public ForeignColumnPagePrependListener(DatabaseForeignColumnPage page) {
	super();
	this.page = page;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
	DatabaseForeignColumnPage.getDefaultValueText(page).setText(
		page.decodeValue(DatabaseForeignColumnPage.getDecodeCombo(page).getText(),
			DatabaseForeignColumnPage.getDefaultValueText(page).getText()));
    }

}
