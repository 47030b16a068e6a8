/*
 * Selection listener that keeps the named page's list field in step with its save-password
 * checkbox. Both callbacks read the checkbox state after the change. When checked, they enable the
 * field and its button; when cleared, they disable both.
 */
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
	 * The save-password checkbox turns the list field and its button on or off as a pair, as
	 * loadSettings does.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (DatabaseNamedPage.getSavePasswordButton(namedPage).getSelection()) {
			DatabaseNamedPage.getListField(namedPage).setEnabled(true);
			DatabaseNamedPage.getListField(namedPage).setButtonEnabled(true);
		} else {
			DatabaseNamedPage.getListField(namedPage).setEnabled(false);
			DatabaseNamedPage.getListField(namedPage).setButtonEnabled(false);
		}
	}

	/**
	 * Same logic as widgetSelected, so either kind of selection event leaves the field and button
	 * in the same state.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		if (DatabaseNamedPage.getSavePasswordButton(namedPage).getSelection()) {
			DatabaseNamedPage.getListField(namedPage).setEnabled(true);
			DatabaseNamedPage.getListField(namedPage).setButtonEnabled(true);
		} else {
			DatabaseNamedPage.getListField(namedPage).setEnabled(false);
			DatabaseNamedPage.getListField(namedPage).setButtonEnabled(false);
		}
	}
}
