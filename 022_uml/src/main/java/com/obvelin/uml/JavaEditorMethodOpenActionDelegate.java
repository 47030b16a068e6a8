package com.obvelin.uml;

import com.obvelin.uml.diagram.UMLMessages;

import org.eclipse.jface.dialogs.MessageDialog;

public abstract class JavaEditorMethodOpenActionDelegate extends
		JavaEditorActionDelegate {

	/**
	 * Error dialog shown when the caret is not inside a method.
	 */
	public void showNoMethodError() {
		MessageDialog.openError(UMLPlugin.getActiveWorkbenchShell(), UMLMessages
				.getMessage(421), UMLMessages.getMessage(1234));
	}
}
