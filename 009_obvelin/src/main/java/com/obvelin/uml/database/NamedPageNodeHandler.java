package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseNamedPage;

/**
 * Forwards model events to the page: added rows, removed rows and element changes reach it, while
 * element adds and removes are ignored.
 */
public class NamedPageNodeHandler implements DataSQLRowListener,
		ElementListener, IndexedElementListener {
	final DatabaseNamedPage namedPage;

	private NamedPageNodeHandler(DatabaseNamedPage page) {
		super();
		this.namedPage = page;
	}

	public void onNodeAdded(DataRow payload) {
		DatabaseNamedPage.delegateListAction(namedPage,payload);
	}

	/**
	 * The old entry and the new int value are both passed on to the page.
	 */
	public void onElementChanged(DataColumnEntry oldPayload, int newPayload) {
		DatabaseNamedPage.delegateListEvent(namedPage,oldPayload, newPayload);
	}

	public void onElementRemoved(DataColumnEntry payload) {

	}

	public void onNodeRemoved(DataRow payload) {
		DatabaseNamedPage.delegateListChange(namedPage,payload);
	}


	public void onElementAdded(DataColumnEntry payload) {

	}

	// Public entry point for the page; the second argument is ignored
	public NamedPageNodeHandler(DatabaseNamedPage page, NamedPageNodeHandler handler) {
		this(page);
	}
}
