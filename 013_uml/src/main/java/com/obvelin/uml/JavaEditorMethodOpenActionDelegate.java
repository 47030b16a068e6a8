/*
 * Gives subclasses of the Java editor delegate an error dialog whose message differs from the
 * type-opening delegate's.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.Messages;

import org.eclipse.jface.dialogs.MessageDialog;

public abstract class JavaEditorMethodOpenActionDelegate extends
		JavaEditorActionDelegate {

	protected void showError() {
		MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.get(421),
				Messages.get(1234));
	}
}
