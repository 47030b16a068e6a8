/*
 * Selection listener for the view option that enables or disables the schema page's second
 * sub-option. Selecting the view option disables it. Clearing it re-enables it only while the
 * group toggle is also cleared; otherwise nothing changes. Both callbacks share this logic.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseSchemaPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class DatabaseSchemaPageToggleListener implements SelectionListener {

	final DatabaseSchemaPage schemaPage;

	public DatabaseSchemaPageToggleListener(DatabaseSchemaPage page) {
		super();
		this.schemaPage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		if (DatabaseSchemaPage.getViewOptionButton(schemaPage).getSelection()) {
			DatabaseSchemaPage.getSubOptionTwoButton(schemaPage).setEnabled(false);
		} else if (!DatabaseSchemaPage.getGroupToggleButton(schemaPage).getSelection()) {
			DatabaseSchemaPage.getSubOptionTwoButton(schemaPage).setEnabled(true);
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		if (DatabaseSchemaPage.getViewOptionButton(schemaPage).getSelection()) {
			DatabaseSchemaPage.getSubOptionTwoButton(schemaPage).setEnabled(false);
		} else if (!DatabaseSchemaPage.getGroupToggleButton(schemaPage).getSelection()) {
			DatabaseSchemaPage.getSubOptionTwoButton(schemaPage).setEnabled(true);
		}
	}
}
