/*
 * Selection listener for the URI option of the schema DTD page. Selecting it restores the saved
 * page name into the text, sets the selected path to the URI DTD path, and unchecks the own-DTD,
 * workspace and public-URL buttons. Clearing it only sets the path to null. Afterwards, from
 * either callback, the page receives an empty Event when it implements Listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseSchemaDTDPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SchemaDTDPageThirdOptionListener implements SelectionListener {

	final DatabaseSchemaDTDPage schemaDTDPage;

	public SchemaDTDPageThirdOptionListener(DatabaseSchemaDTDPage page) {
		super();
		this.schemaDTDPage = page;
	}

	public void widgetSelected(SelectionEvent event) {
		if (DatabaseSchemaDTDPage.getUriButton(schemaDTDPage).getSelection()) {
			// The text comes from getName, as with the workspace option.
			schemaDTDPage.setText(schemaDTDPage.getName());
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,DatabasePaths.getUriDtdPath());
			DatabaseSchemaDTDPage.getOwnDtdButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getWorkspaceButton(schemaDTDPage).setSelection(false);
			// Unchecking the other three buttons keeps at most one of the four DTD options
			// checked.
			DatabaseSchemaDTDPage.getPublicUrlButton(schemaDTDPage).setSelection(false);
		} else {
			// A cleared URI option drops the selected path, so no stale URI path remains.
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,null);
		}
		// Notification comes last, so the page sees the new path and button states.
		if (schemaDTDPage.getPage() != null && schemaDTDPage.getPage() instanceof Listener) {
			((Listener) schemaDTDPage.getPage()).handleEvent(new Event());
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		if (DatabaseSchemaDTDPage.getUriButton(schemaDTDPage).getSelection()) {
			schemaDTDPage.setText(schemaDTDPage.getName());
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,DatabasePaths.getUriDtdPath());
			DatabaseSchemaDTDPage.getOwnDtdButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getWorkspaceButton(schemaDTDPage).setSelection(false);
			DatabaseSchemaDTDPage.getPublicUrlButton(schemaDTDPage).setSelection(false);
		} else {
			DatabaseSchemaDTDPage.setSelectedPath(schemaDTDPage,null);
		}
		if (schemaDTDPage.getPage() != null && schemaDTDPage.getPage() instanceof Listener) {
			((Listener) schemaDTDPage.getPage()).handleEvent(new Event());
		}
	}
}
