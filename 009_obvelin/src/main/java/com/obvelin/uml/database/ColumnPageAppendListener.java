/*
 * When the encode button is pressed, rewrites the column page's default-value field with
 * page.encodeValue, which is given the encode combo's current text and the field's current text.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ColumnPageAppendListener extends SelectionAdapter {

    final DatabaseColumnPage page;

    public ColumnPageAppendListener(DatabaseColumnPage page) {
	super();
	this.page = page;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
	DatabaseColumnPage.getDefaultValueText(page).setText(
		page.encodeValue(DatabaseColumnPage.getEncodeCombo(page).getText(), DatabaseColumnPage
			.getDefaultValueText(page).getText()));
    }
}
