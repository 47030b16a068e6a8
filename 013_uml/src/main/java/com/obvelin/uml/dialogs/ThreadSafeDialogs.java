/*
 * Opens a modal error dialog on the default display's UI thread. A call made on that thread opens
 * it directly; any other thread goes through syncExec with an ErrorDialogTask and blocks until the
 * dialog closes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ThreadSafeDialogs {

	public static void showErrorSafely(Shell parent, String title, String message){
		Display display = Display.getDefault();
		if(display.getThread() == Thread.currentThread()){
			showErrorDialog(parent, title, message);
		}
		else{
			display.syncExec(new ErrorDialogTask(parent, title, message));
		}
		
	}

	static void showErrorDialog(Shell parent, String title, String message){
		MessageDialog.openError(parent, title, message);
	}
}
