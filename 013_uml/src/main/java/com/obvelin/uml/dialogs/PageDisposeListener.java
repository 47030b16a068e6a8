/*
 * Keeps a reference to a FieldEditorPage; its widgetDisposed body is empty, so disposal runs no
 * code here.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

/**
 * A simple dispose listener.
 */
class PageDisposeListener implements DisposeListener {
	final FieldEditorPage page;

	PageDisposeListener(FieldEditorPage page) {
		this.page = page;
	}

	public void widgetDisposed(DisposeEvent theEvent) {
	}
}
