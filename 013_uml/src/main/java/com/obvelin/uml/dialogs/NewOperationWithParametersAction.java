/*
 * Menu action whose run calls newOperationWithParameters on its ClassifierEditPart and then
 * updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class NewOperationWithParametersAction extends Action {
	final ClassifierEditPart editor;

	NewOperationWithParametersAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.newOperationWithParameters();
		editor.updateState();
	}

}
