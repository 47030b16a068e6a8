/*
 * Selection adapter that applies a newly chosen connection definition to the named page. It maps
 * the combo text to a stored value. If the URL field still holds the default for the stored name,
 * it replaces the URL with the new definition's URL. It then records the mapped value as the
 * stored name.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.ui.parts.DatabaseNamedPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class NamedPageDefinitionSelectionAdapter extends SelectionAdapter {

	final DatabaseNamedPage namedPage;

	public NamedPageDefinitionSelectionAdapter(DatabaseNamedPage page) {
		super();
		namedPage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		String newDefinition = namedPage.getConnectionSelector().getCombo()
				.getText();
		String newDIName = namedPage.getConnectionSelector()
				.getValueForName(newDefinition);
		// Only replace the URL while it still holds the previous definition's default
		if (DatabaseDefinition.getDefaultUrl(DatabaseNamedPage.getStoredName(namedPage))
				.equals(namedPage.getUrl())) {
			DatabaseNamedPage.getUrlField(namedPage).setText(
					namedPage.getConnectionSelector().getUrl(newDefinition));
		}
		// Runs after the URL check, which must still see the previous stored name.
		DatabaseNamedPage.setStoredName(namedPage,newDIName);
	}
}
