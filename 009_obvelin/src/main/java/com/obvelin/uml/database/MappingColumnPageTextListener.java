/*
 * On selection, fills the mapping column page's Java name field from getGeneratedJavaName, leaving
 * the field unchanged when that returns null. It then notifies the dialog page when that is a
 * non-null Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseMappingColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class MappingColumnPageTextListener extends SelectionAdapter {

    final DatabaseMappingColumnPage page;

    public MappingColumnPageTextListener(DatabaseMappingColumnPage page) {
	super();
	this.page = page;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
	String s = DatabaseMappingColumnPage.getGeneratedJavaName(page);
	if (s != null) {
	    DatabaseMappingColumnPage.getJavaNameText(page).setText(s);
	}
	// The dialog page is notified even when no name was generated and the field kept its old text.
	if (DatabaseMappingColumnPage.getDialogPage(page) != null
		&& DatabaseMappingColumnPage.getDialogPage(page) instanceof Listener) {
	    ((Listener) DatabaseMappingColumnPage.getDialogPage(page)).handleEvent(new Event());
	}
    }
}
