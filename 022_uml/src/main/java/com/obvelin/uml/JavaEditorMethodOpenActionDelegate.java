/*
 * Adds to the Java editor delegate an error dialog, titled and worded from two Messages entries,
 * for method-based actions.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.dialogs.MessageDialog;

public abstract class JavaEditorMethodOpenActionDelegate extends
		JavaEditorActionDelegate {

	public void showNoMethodError() {
		MessageDialog.openError(UMLPlugin.getActiveWorkbenchShell(), Messages
				.getMessage(421), Messages.getMessage(1234));
	}
}
