/*
 * Forwards every edit of the tab's text box to the tab's change listener through onChanged.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NameModifyListener implements ModifyListener {
	final SchemaNameTab page;

	NameModifyListener(final SchemaNameTab pageIn) {
		page = pageIn;
	}

	public void modifyText(ModifyEvent e) {
		page.listener.onChanged();
	}
}
