/*
 * Reports an exception by printing its stack trace and showing its message in an error dialog on
 * the active shell.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.MessageDialog;

public class ErrorReporter {
	public static void showError(Exception e) {
		e.printStackTrace();
		MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
				.getString(421), e.getMessage());
	}
}
