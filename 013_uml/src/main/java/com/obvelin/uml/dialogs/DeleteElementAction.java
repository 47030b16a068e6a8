/*
 * Menu action whose run calls deleteElement on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class DeleteElementAction extends Action {
	final ClassifierEditPart editor;

	DeleteElementAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.deleteElement();
		editor.updateState();
	}

}
