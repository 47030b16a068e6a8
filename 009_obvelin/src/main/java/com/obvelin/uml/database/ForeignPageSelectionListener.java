/*
 * Keeps the foreign page's input field editable only while its check button is cleared, then
 * notifies the dialog page. It does the same work for a normal selection and for a default
 * selection.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseForeignPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ForeignPageSelectionListener implements SelectionListener {

	final DatabaseForeignPage page;

	public ForeignPageSelectionListener(DatabaseForeignPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		// A checked button makes the input field read-only, and an unchecked one makes it editable
		// again; for example, checking and then unchecking restores editing.
		if (DatabaseForeignPage.getCheckButton(page).getSelection()) {
			DatabaseForeignPage.getInputText(page).setEditable(false);
		}
		else {
			DatabaseForeignPage.getInputText(page).setEditable(true);
		}
		// The notification is sent on every selection, whether or not the editable state changed,
		// provided getDialogPage returns a non-null Listener.
		if (DatabaseForeignPage.getDialogPage(page) != null && DatabaseForeignPage.getDialogPage(page) instanceof Listener) {
			((Listener) DatabaseForeignPage.getDialogPage(page)).handleEvent(new Event());
		}
	}

	/**
	 * Repeats widgetSelected step for step, so either kind of selection leaves the field and the
	 * dialog page in the same state.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		if (DatabaseForeignPage.getCheckButton(page).getSelection()) {
			DatabaseForeignPage.getInputText(page).setEditable(false);
		}
		else {
			DatabaseForeignPage.getInputText(page).setEditable(true);
		}
		if (DatabaseForeignPage.getDialogPage(page) != null && DatabaseForeignPage.getDialogPage(page) instanceof Listener) {
			((Listener) DatabaseForeignPage.getDialogPage(page)).handleEvent(new Event());
		}
	}

}
