/*
 * Flags the page as modified and passes an empty Event to its change listener on each text change
 * of the watched combo, doing nothing while the page loads or is read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class TypeComboListener implements ModifyListener {

	final TagDatabasePage page;

	TypeComboListener(TagDatabasePage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent event) {
		if (page.loading) {
			return;
		}
		if (page.readOnly) {
			return;
		}
		page.modified = true;
		if (null != page.changeListener) {
			page.changeListener.handleEvent(new Event());
		}
	}
}
