/*
 * Routes tree add, positional update and remove events to static handlers on the templates page;
 * the plain update and delete events are ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseTemplatesPage;

public class TemplatesPageListener implements WizardTreeListener, WizardTreeMoveListener, WizardTreeRemoveListener {

	final DatabaseTemplatesPage page;

	private TemplatesPageListener(DatabaseTemplatesPage templatesPage) {
		page = templatesPage;
	}

	public void itemAdded(DataRow row) {
		DatabaseTemplatesPage.handleProjectChanged(page, row);
	}

	public void itemUpdatedAt(DataRow row, int i) {
		DatabaseTemplatesPage.handleLayoutChanged(page, row, i);
	}

	/**
	 * Intentionally empty: only the positional update is forwarded.
	 */
	public void itemUpdated(DataRow row) {
	}

	public void itemRemoved(DataRow row) {
		DatabaseTemplatesPage.notifyListener(page, row);
	}

	public void itemDeleted(DataRow row) {
	}

	/**
	 * The second argument is ignored; this public constructor just reaches the private one.
	 */
	public TemplatesPageListener(DatabaseTemplatesPage page,TemplatesPageListener unused) {
		this(page);
	}
}
