/*
 * On each plain selection it sends a blank SWT Event to the column page's dialog page, so that
 * page can react to the change.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseTorqueColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TorqueColumnPageSelectionAdapter extends SelectionAdapter {

	final DatabaseTorqueColumnPage page;

	public TorqueColumnPageSelectionAdapter(DatabaseTorqueColumnPage columnPage) {
		page = columnPage;
	}

	public void widgetSelected(SelectionEvent event) {
		// The event is sent only when a dialog page exists and implements Listener; otherwise the
		// selection has no effect.
		if ((DatabaseTorqueColumnPage.getDialogPage(page) != null) && (DatabaseTorqueColumnPage.getDialogPage(page) instanceof Listener)) {
			((Listener) DatabaseTorqueColumnPage.getDialogPage(page)).handleEvent(new Event());
		}
	}
}
