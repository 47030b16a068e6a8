/*
 * Selection adapter that resets the named page's URL field to the default URL for the definition
 * text currently shown, overwriting anything the user typed there.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.ui.parts.DatabaseNamedPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class NamedPageResetSelectionAdapter extends SelectionAdapter {

	final DatabaseNamedPage namedPage;

	public NamedPageResetSelectionAdapter(DatabaseNamedPage page) {
		super();
		namedPage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		DatabaseNamedPage.getUrlField(namedPage).setText(
				DatabaseDefinition.getDefaultUrl(namedPage.getDefinitionText()));
	}
}
