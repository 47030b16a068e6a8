/*
 * Opens the given MessageDialog when run and discards the button code that open returns.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.RefreshAction;

import org.eclipse.jface.dialogs.MessageDialog;

public class ShowDialogRunnable implements Runnable {
	private final MessageDialog dialog;

	final RefreshAction action;

	public ShowDialogRunnable(RefreshAction action, MessageDialog dialog) {
		this.action=action;
		this.dialog=dialog;
	}

	public void run() {
		dialog.open();
	}
}
