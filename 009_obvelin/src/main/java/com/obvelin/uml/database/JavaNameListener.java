package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class JavaNameListener implements ModifyListener {
	final TableColumnDialog dialog;

	JavaNameListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	/**
	 * Revalidates the column dialog after every change of the Java name.
	 */
	public void modifyText(ModifyEvent e) {
		dialog.validateInput();
	}
}
