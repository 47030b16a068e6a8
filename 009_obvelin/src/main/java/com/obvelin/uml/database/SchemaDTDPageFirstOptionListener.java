/*
 * Selection listener for the own-DTD option of the schema DTD page. When the option is selected,
 * it saves the trimmed text as the page name, puts DTD_NAME in the text, clears the selected path,
 * and unchecks the workspace, URI and public-URL buttons. When the option is cleared, it only
 * clears the path. Either way it then notifies the page, if that is a Listener, with an empty
 * Event.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseSchemaDTDPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SchemaDTDPageFirstOptionListener implements SelectionListener {

	final DatabaseSchemaDTDPage schemaDTDPage;

	public SchemaDTDPageFirstOptionListener(DatabaseSchemaDTDPage page) {
		super();
		this.schemaDTDPage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		if (DatabaseSchemaDTDPage.getOwnDtdButton(schemaDTDPage).getSelection()) {
			// The name is saved before the text is replaced, so the other three options can later
			// restore it through getName.
			schemaDTDPage.setName(schemaDTDPage.text.getText().trim());
			schemaDTDPage.setText(DatabaseNames.DTD_NAME);
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,null);
			DatabaseSchemaDTDPage.getWorkspaceButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getUriButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getPublicUrlButton(schemaDTDPage).setSelection(false);
		} else {
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,null);
		}
		// Runs after the state changes, so the notified page sees the updated buttons and path.
		if (schemaDTDPage.getPage() != null && schemaDTDPage.getPage() instanceof Listener) {
			((Listener) schemaDTDPage.getPage()).handleEvent(new Event());
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		if (DatabaseSchemaDTDPage.getOwnDtdButton(schemaDTDPage).getSelection()) {
			schemaDTDPage.setName(schemaDTDPage.text.getText().trim());
			schemaDTDPage.setText(DatabaseNames.DTD_NAME);
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,null);
			DatabaseSchemaDTDPage.getWorkspaceButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getUriButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getPublicUrlButton(schemaDTDPage).setSelection(false);
		} else {
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,null);
		}
		if (schemaDTDPage.getPage() != null && schemaDTDPage.getPage() instanceof Listener) {
			((Listener) schemaDTDPage.getPage()).handleEvent(new Event());
		}
	}
}
