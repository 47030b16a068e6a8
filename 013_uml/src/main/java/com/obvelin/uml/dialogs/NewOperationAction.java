/*
 * Menu action that opens the operation dialog through newOperation, adding the result to the
 * EClass on OK, and then updates the edit part's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class NewOperationAction extends Action {
	final ClassifierEditPart editor;

	NewOperationAction(ClassifierEditPart ep, String text,
			ImageDescriptor image) {
		super(text, image);
		editor = ep;
	}

	@Override
	public void run() {
		editor.newOperation();
		editor.updateState();
	}
}
