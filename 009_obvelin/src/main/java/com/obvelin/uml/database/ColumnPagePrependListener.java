/*
 * When the decode button is pressed, rewrites the column page's default-value field with
 * page.decodeValue, which is given the decode combo's text and the field's current text.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ColumnPagePrependListener extends SelectionAdapter {

    final DatabaseColumnPage page;

    public ColumnPagePrependListener(DatabaseColumnPage page) {
	super();
	this.page = page;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
	DatabaseColumnPage.getDefaultValueText(page).setText(
		page.decodeValue(DatabaseColumnPage.getDecodeCombo(page).getText(), DatabaseColumnPage
			.getDefaultValueText(page).getText()));
    }

}
