/*
 * Backs the console text with a DatabaseConsoleOutputTextStore built with 2500 and a default line
 * tracker.
 */
package com.obvelin.database.ui.view;

import org.eclipse.jface.text.AbstractDocument;
import org.eclipse.jface.text.DefaultLineTracker;
import org.eclipse.jface.text.ITextStore;

public class DatabaseConsoleDocument extends AbstractDocument {

	/**
	 * Default Constructor
	 */
	public DatabaseConsoleDocument() {
		setTextStore(createTextStore());
		setLineTracker(new DefaultLineTracker());
		// AbstractDocument needs its text store and line tracker set before
		// completeInitialization.
		completeInitialization();
	}
	protected ITextStore createTextStore() {
		return new DatabaseConsoleOutputTextStore(2500);
	}
}
