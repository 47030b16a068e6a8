/*
 * Tree listener that forwards add, update-at and remove callbacks to static delegate methods on
 * the named page; itemDeleted and itemUpdated do nothing.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseNamedPage;

public class NamedPageNodeHandler implements WizardTreeListener,
		WizardTreeMoveListener, WizardTreeRemoveListener {
	final DatabaseNamedPage namedPage;

	/**
	 * Private, so other classes construct through the two-argument constructor below.
	 */
	private NamedPageNodeHandler(DatabaseNamedPage page) {
		super();
		this.namedPage = page;
	}

	public void itemAdded(DataRow payload) {
		DatabaseNamedPage.delegateListAction(namedPage,payload);
	}

	/**
	 * Passes the old row and the int through unchanged.
	 */
	public void itemUpdatedAt(DataRow oldPayload, int newPayload) {
		DatabaseNamedPage.delegateListEvent(namedPage,oldPayload, newPayload);
	}

	/**
	 * Deletion, unlike removal, is not forwarded.
	 */
	public void itemDeleted(DataRow payload) {

	}

	public void itemRemoved(DataRow payload) {
		DatabaseNamedPage.delegateListChange(namedPage,payload);
	}


	public void itemUpdated(DataRow payload) {

	}

	// Public entry point for the page; the second argument is ignored
	public NamedPageNodeHandler(DatabaseNamedPage page, NamedPageNodeHandler handler) {
		this(page);
	}
}
