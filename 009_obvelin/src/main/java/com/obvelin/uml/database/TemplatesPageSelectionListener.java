package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseTemplatesPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Keeps the project editor's enabled state and its button's in step with the custom button, then sends
 * the dialog page an empty Event.
 */
public class TemplatesPageSelectionListener implements SelectionListener {

	final DatabaseTemplatesPage page;

	public TemplatesPageSelectionListener(DatabaseTemplatesPage templatesPage) {
		page = templatesPage;
	}

	public void widgetSelected(SelectionEvent event) {
		// Both flags follow the button together, so the editor is never enabled while its button is off,
		// or the reverse.
		if (DatabaseTemplatesPage.getCustomButton(page).getSelection()) {
			DatabaseTemplatesPage.getProjectEditor(page).setEnabled(true);
			DatabaseTemplatesPage.getProjectEditor(page).setButtonEnabled(true);
		} else {
			DatabaseTemplatesPage.getProjectEditor(page).setEnabled(false);
			DatabaseTemplatesPage.getProjectEditor(page).setButtonEnabled(false);
		}
		// The dialog page is told only when it exists and is a Listener.
		if ((DatabaseTemplatesPage.getDialogPage(page) != null) && (DatabaseTemplatesPage.getDialogPage(page) instanceof Listener)) {
			((Listener) DatabaseTemplatesPage.getDialogPage(page)).handleEvent(new Event());
		}
	}

	/**
	 * Default selection gets exactly the same handling as a plain selection.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		if (DatabaseTemplatesPage.getCustomButton(page).getSelection()) {
			DatabaseTemplatesPage.getProjectEditor(page).setEnabled(true);
			DatabaseTemplatesPage.getProjectEditor(page).setButtonEnabled(true);
		} else {
			DatabaseTemplatesPage.getProjectEditor(page).setEnabled(false);
			DatabaseTemplatesPage.getProjectEditor(page).setButtonEnabled(false);
		}
		if ((DatabaseTemplatesPage.getDialogPage(page) != null) && (DatabaseTemplatesPage.getDialogPage(page) instanceof Listener)) {
			((Listener) DatabaseTemplatesPage.getDialogPage(page)).handleEvent(new Event());
		}
	}
}
