/*
 * Selection listener that keeps the schema page's two sub-option buttons consistent with its group
 * toggle. When the toggle is selected, both sub-options are disabled. When it is cleared, the
 * first is re-enabled, and the second only if the view option is unselected. Both selection
 * callbacks run the same logic.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseSchemaPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class DatabaseSchemaPageStateListener implements SelectionListener {

	final DatabaseSchemaPage schemaPage;

	public DatabaseSchemaPageStateListener(DatabaseSchemaPage page) {
		super();
		this.schemaPage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		if (DatabaseSchemaPage.getGroupToggleButton(schemaPage).getSelection()) {
			DatabaseSchemaPage.getSubOptionOneButton(schemaPage).setEnabled(false);
			DatabaseSchemaPage.getSubOptionTwoButton(schemaPage).setEnabled(false);
		} else {
			DatabaseSchemaPage.getSubOptionOneButton(schemaPage).setEnabled(true);
			// With the view option selected, the second sub-option keeps its current state, for
			// example disabled from when the toggle was on.
			if (!DatabaseSchemaPage.getViewOptionButton(schemaPage).getSelection()) {
				DatabaseSchemaPage.getSubOptionTwoButton(schemaPage).setEnabled(true);
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		if (DatabaseSchemaPage.getGroupToggleButton(schemaPage).getSelection()) {
			DatabaseSchemaPage.getSubOptionOneButton(schemaPage).setEnabled(false);
			DatabaseSchemaPage.getSubOptionTwoButton(schemaPage).setEnabled(false);
		} else {
			DatabaseSchemaPage.getSubOptionOneButton(schemaPage).setEnabled(true);
			if (!DatabaseSchemaPage.getViewOptionButton(schemaPage).getSelection()) {
				DatabaseSchemaPage.getSubOptionTwoButton(schemaPage).setEnabled(true);
			}
		}
	}
}
