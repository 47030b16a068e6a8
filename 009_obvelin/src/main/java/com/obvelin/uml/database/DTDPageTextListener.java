/*
 * Relays each text change on the DTD page to the object that DatabaseDTDPage.pageOf returns for
 * this page. A new empty Event is sent only when that object is a non-null Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDTDPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DTDPageTextListener implements ModifyListener {

	final DatabaseDTDPage page;

	public DTDPageTextListener(DatabaseDTDPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (DatabaseDTDPage.pageOf(page) != null && DatabaseDTDPage.pageOf(page) instanceof Listener) {
			((Listener) DatabaseDTDPage.pageOf(page)).handleEvent(new Event());
		}
	}

}
