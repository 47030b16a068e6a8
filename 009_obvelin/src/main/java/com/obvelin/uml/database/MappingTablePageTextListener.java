/*
 * On selection, copies getGeneratedJavaName into the mapping table page's Java name field, leaving
 * the field unchanged when that returns null. It then notifies the dialog page when that is a
 * non-null Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseMappingTablePage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class MappingTablePageTextListener extends SelectionAdapter {

    final DatabaseMappingTablePage page;

    public MappingTablePageTextListener(DatabaseMappingTablePage page) {
	super();
	this.page = page;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
	String s = DatabaseMappingTablePage.getGeneratedJavaName(page);
	if (s != null) {
	    DatabaseMappingTablePage.getJavaNameText(page).setText(s);
	}
	// The notification runs whether or not a new name was written, so the dialog page hears about
	// every selection.
	if (DatabaseMappingTablePage.getDialogPage(page) != null
		&& DatabaseMappingTablePage.getDialogPage(page) instanceof Listener) {
	    ((Listener) DatabaseMappingTablePage.getDialogPage(page)).handleEvent(new Event());
	}
    }

}
