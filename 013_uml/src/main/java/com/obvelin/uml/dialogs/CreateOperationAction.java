/*
 * Menu action whose run calls createOperation on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class CreateOperationAction extends Action {
	final ClassifierEditPart editor;

	CreateOperationAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.createOperation();
		editor.updateState();
	}

}
