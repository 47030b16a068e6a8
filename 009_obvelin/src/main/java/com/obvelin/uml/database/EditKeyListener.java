/*
 * Passes a press of the edit-key button to the page's editForeignKey, which runs the dialog and
 * the rename.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class EditKeyListener extends SelectionAdapter {

	final ForeignKeyPage page;

	EditKeyListener(ForeignKeyPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent evt) {
		page.editForeignKey();
	}

}
