/*
 * Selection adapter that syncs the database page after the user picks a connection name. The combo
 * text is mapped to a definition value, which is selected in the field selector; that definition's
 * database name then fills the database combo.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.ui.parts.DatabasePage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class DatabasePageSelectionAdapter extends SelectionAdapter {

	final DatabasePage databasePage;

	public DatabasePageSelectionAdapter(DatabasePage page) {
		super();
		databasePage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		String newDIName = DatabasePage.accessConnectionSelector(databasePage)
				.getCombo().getText();
		// Maps the displayed name to its stored definition value.
		String newDefinition = DatabasePage.accessConnectionSelector(databasePage).getValueForName(newDIName);
		DatabasePage.accessFieldSelector(databasePage).selectValue(newDefinition);
		// Looks the definition up again by the same name instead of reusing newDefinition.
		DatabasePage.accessDatabaseCombo(databasePage).setText(DatabaseDefinition.getDatabaseName(DatabasePage.accessConnectionSelector(databasePage).getValueForName(newDIName)));
	}
}
