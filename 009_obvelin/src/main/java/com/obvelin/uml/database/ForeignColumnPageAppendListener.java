/*
 * When the encode button is pressed, rewrites the foreign column page's default-value field with
 * page.encodeValue, which is given the encode combo's current text and the field's current text.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseForeignColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ForeignColumnPageAppendListener extends SelectionAdapter {

    final DatabaseForeignColumnPage page;

    public ForeignColumnPageAppendListener(DatabaseForeignColumnPage page) {
	super();
	this.page = page;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
	DatabaseForeignColumnPage.getDefaultValueText(page).setText(
		page.encodeValue(DatabaseForeignColumnPage.getEncodeCombo(page).getText(),
			DatabaseForeignColumnPage.getDefaultValueText(page).getText()));
    }
}
