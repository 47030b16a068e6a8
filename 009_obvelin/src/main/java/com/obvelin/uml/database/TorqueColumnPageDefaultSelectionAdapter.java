/*
 * On a plain selection it prompts the column page's dialog page to refresh by sending it a blank
 * SWT Event; default selection keeps the inherited no-op.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseTorqueColumnPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TorqueColumnPageDefaultSelectionAdapter extends SelectionAdapter {

	final DatabaseTorqueColumnPage page;

	public TorqueColumnPageDefaultSelectionAdapter(DatabaseTorqueColumnPage columnPage) {
		page = columnPage;
	}

	public void widgetSelected(SelectionEvent event) {
		// Nothing is sent when there is no dialog page or it does not implement Listener.
		if ((DatabaseTorqueColumnPage.getDialogPage(page) != null) && (DatabaseTorqueColumnPage.getDialogPage(page) instanceof Listener)) {
			((Listener) DatabaseTorqueColumnPage.getDialogPage(page)).handleEvent(new Event());
		}
	}
}
