/*
 * Reacts to a choice in the column page's name combo by finding, by name, the matching column
 * among the table's children and making it the page's current column.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ColumnPageColumnListener extends SelectionAdapter {

	final DatabaseColumnPage page;

	public ColumnPageColumnListener(DatabaseColumnPage page) {
		super();
		this.page = page;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		page.column = (DatabaseAbstractColumn) DatabaseColumn.findByName(page.table.getChildren(), DatabaseColumnPage
				.getNameCombo(page).getText());
		// The listener is told before fillFields runs. fillFields comes after page.column is set,
		// so it works from the column just looked up rather than the previous one.
		if (page.page != null && page.page instanceof Listener) {
			((Listener) page.page).handleEvent(new Event());
		}
		page.fillFields();
	}

}
