/*
 * Accepts inserted text only if it occurs within the ordered digit string, so "7" or "45" pass but
 * "54" and "x" are rejected.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

class PageVerifyListener implements VerifyListener {
	final TableColumnDialog dialog;

	PageVerifyListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void verifyText(VerifyEvent e) {
		e.doit = "0123456789".indexOf(e.text) >= 0;
	}
}
