/*
 * On each plain selection it sends a blank SWT Event to the table page's dialog page; default
 * selection keeps the inherited no-op.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseTorqueTablePage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TorqueTablePageSelectionAdapter extends SelectionAdapter {

	final DatabaseTorqueTablePage page;

	public TorqueTablePageSelectionAdapter(DatabaseTorqueTablePage tablePage) {
		page = tablePage;
	}

	public void widgetSelected(SelectionEvent event) {
		// Nothing is sent when there is no dialog page or it does not implement Listener.
		if ((DatabaseTorqueTablePage.getDialogPage(page) != null) && (DatabaseTorqueTablePage.getDialogPage(page) instanceof Listener)) {
			((Listener) DatabaseTorqueTablePage.getDialogPage(page)).handleEvent(new Event());
		}
	}
}
