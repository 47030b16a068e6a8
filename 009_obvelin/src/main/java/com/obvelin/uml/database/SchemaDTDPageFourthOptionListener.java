/*
 * Selection listener for the public-URL option of the schema DTD page. Selecting it restores the
 * saved page name into the text, sets the selected path to the public-URL DTD path, and unchecks
 * the own-DTD, workspace and URI buttons. Clearing it only sets the path to null. From either
 * callback, the page then gets an empty Event when it implements Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseSchemaDTDPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SchemaDTDPageFourthOptionListener implements SelectionListener {

	final DatabaseSchemaDTDPage schemaDTDPage;

	public SchemaDTDPageFourthOptionListener(DatabaseSchemaDTDPage page) {
		super();
		this.schemaDTDPage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		if (DatabaseSchemaDTDPage.getPublicUrlButton(schemaDTDPage).getSelection()) {
			// The text comes from getName, as with the workspace option.
			schemaDTDPage.setText(schemaDTDPage.getName());
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,DatabasePaths.getPublicUrlDtdPath());
			DatabaseSchemaDTDPage.getOwnDtdButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getWorkspaceButton(schemaDTDPage).setSelection(false);
			// Unchecking the other three buttons keeps at most one of the four DTD options
			// checked.
			DatabaseSchemaDTDPage.getUriButton(schemaDTDPage).setSelection(false);
		} else {
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,null);
		}
		// The notification follows the path change, so the page sees the new path, or null after a
		// deselection.
		if (schemaDTDPage.getPage() != null && schemaDTDPage.getPage() instanceof Listener) {
			((Listener) schemaDTDPage.getPage()).handleEvent(new Event());
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		if (DatabaseSchemaDTDPage.getPublicUrlButton(schemaDTDPage).getSelection()) {
			schemaDTDPage.setText(schemaDTDPage.getName());
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,DatabasePaths.getPublicUrlDtdPath());
			DatabaseSchemaDTDPage.getOwnDtdButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getWorkspaceButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getUriButton(schemaDTDPage).setSelection(false);
		} else {
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,null);
		}
		if (schemaDTDPage.getPage() != null && schemaDTDPage.getPage() instanceof Listener) {
			((Listener) schemaDTDPage.getPage()).handleEvent(new Event());
		}
	}
}
