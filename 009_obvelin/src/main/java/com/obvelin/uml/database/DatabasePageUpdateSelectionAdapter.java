/*
 * Selection adapter that applies a newly chosen connection to the database page. It reads the
 * combo text, maps it to a definition value and selects that value. It sets the database combo to
 * the definition's database name, and last stores the definition as the page's connection name.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.ui.parts.DatabasePage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class DatabasePageUpdateSelectionAdapter extends SelectionAdapter {

	final DatabasePage databasePage;

	public DatabasePageUpdateSelectionAdapter(DatabasePage page) {
		super();
		databasePage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		String newDIName = DatabasePage.accessConnectionSelector(databasePage).getCombo().getText();
		String newDefinition = DatabasePage.accessConnectionSelector(databasePage).getValueForName(newDIName);
		DatabasePage.accessConnectionSelector(databasePage).selectValue(newDefinition);
		// Only replace the field while it still holds the previous definition's default
		if (DatabaseDefinition.getDefaultDriverClass(DatabasePage.accessConnectionName(databasePage)).equals(databasePage.getFieldValue()))
			DatabasePage.accessFieldSelector(databasePage).selectValue(newDefinition);
		DatabasePage.accessDatabaseCombo(databasePage).setText(DatabaseDefinition.getDatabaseName(newDefinition));
		// This must run last: the guard above compares against the default driver class for the
		// previous connection name, which this call overwrites.
		DatabasePage.accessSetConnectionName(databasePage,newDefinition);
	}
}
