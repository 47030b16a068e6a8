/*
 * Modify listener that notifies the named page's dialogPage of each text change by sending it a
 * fresh empty Event, provided that dialogPage implements Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseNamedPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class NamedPageModifyListener implements ModifyListener {

	final DatabaseNamedPage namedPage;

	public NamedPageModifyListener(DatabaseNamedPage page) {
		super();
		namedPage = page;
	}

	public void modifyText(ModifyEvent event) {
		if (namedPage.dialogPage != null
				&& namedPage.dialogPage instanceof Listener) {
			((Listener) namedPage.dialogPage)
					.handleEvent(new Event());
		}
	}
}
