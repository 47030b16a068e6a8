/*
 * Menu action whose run calls newOperation on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class NewOperationAction extends Action {
	final ClassifierEditPart editor;

	NewOperationAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.newOperation();
		editor.updateState();
	}

}
