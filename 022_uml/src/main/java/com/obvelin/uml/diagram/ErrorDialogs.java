/*
 * Opens an error MessageDialog on the SWT user-interface thread of the default display, directly
 * when the caller already runs there and otherwise through syncExec, which blocks the calling
 * thread until the dialog has been closed.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ErrorDialogs {
	public static void showError(final Shell shell, final String title, final String message) {
		Display display = Display.getDefault();
		if (display.getThread() == Thread.currentThread()) {
			openError(shell, title, message);
		} else {
			display.syncExec(new Runnable() {
				public void run() {
					openErrorInUi(shell, title, message);
				}
			});
		}
	}
	
	private static void openError(Shell shell, String title, String message) {
		MessageDialog.openError(shell, title, message);
	}

	/**
	 * Used by the syncExec runnable; it expects to be called on the UI thread.
	 */
	public static void openErrorInUi(Shell shell, String title, String message)
	{
		openError(shell, title, message);
	}
}
