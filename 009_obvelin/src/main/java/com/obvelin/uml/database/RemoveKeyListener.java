/*
 * Deletes the selected key from both foreignKeys and columnMappings, keeping the two maps keyed
 * alike, or does nothing without a selection. It then refreshes both viewers, the buttons and the
 * change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveKeyListener extends SelectionAdapter {

	final ForeignKeyPage page;

	RemoveKeyListener(ForeignKeyPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent evt) {
		String key = page.getSelectedKeyName();
		if (key == null)
			return;
		page.foreignKeys.remove(key);
		page.columnMappings.remove(key);
		page.keyViewer.refresh();
		page.columnViewer.refresh();
		page.getInfo();
		page.updateButtonStates();
		page.listener.onChanged();
	}

}
