package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseNamedPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class NamedPageToggleSelectionListener implements SelectionListener {

	final DatabaseNamedPage namedPage;

	public NamedPageToggleSelectionListener(DatabaseNamedPage page) {
		super();
		namedPage = page;
	}

	/**
	 * The save-password checkbox drives both flags together, so saving the user and saving the
	 * password are always on or off as a pair.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (DatabaseNamedPage.getSavePasswordButton(namedPage).getSelection()) {
			DatabaseNamedPage.getListField(namedPage).setSaveUser(true);
			DatabaseNamedPage.getListField(namedPage).setSavePassword(true);
		} else {
			DatabaseNamedPage.getListField(namedPage).setSaveUser(false);
			DatabaseNamedPage.getListField(namedPage).setSavePassword(false);
		}
	}

	/**
	 * Default selection applies the same rule as a plain selection.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		if (DatabaseNamedPage.getSavePasswordButton(namedPage).getSelection()) {
			DatabaseNamedPage.getListField(namedPage).setSaveUser(true);
			DatabaseNamedPage.getListField(namedPage).setSavePassword(true);
		} else {
			DatabaseNamedPage.getListField(namedPage).setSaveUser(false);
			DatabaseNamedPage.getListField(namedPage).setSavePassword(false);
		}
	}
}
