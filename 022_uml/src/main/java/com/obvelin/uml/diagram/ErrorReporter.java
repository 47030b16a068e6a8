/*
 * Prints an exception's stack trace, then shows its message in an error dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.MessageDialog;

public class ErrorReporter {

	public static void showError(Exception e) {
		e.printStackTrace();
		MessageDialog.openError(UMLPlugin.getShell(), Messages.getMessage(421), e.getMessage());
	}
}
