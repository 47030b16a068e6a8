/*
 * Holds a shell, title and message so that ThreadSafeDialogs can hand an error dialog to
 * Display.syncExec and open it on the UI thread.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Shell;

class ErrorDialogTask implements Runnable {

	private final Shell shell;
	private final String title;
	private final String message;
	
	ErrorDialogTask(final Shell parentShell, final String dialogTitle,
			final String dialogMessage) {
		this.shell = parentShell;
		this.title = dialogTitle;
		this.message = dialogMessage;
	}

	public void run() {
		ThreadSafeDialogs.showErrorDialog(this.shell, this.title, this.message);
	}

}
