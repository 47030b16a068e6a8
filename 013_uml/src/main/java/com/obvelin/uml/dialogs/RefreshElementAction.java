/*
 * Menu action whose run calls refreshElement on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class RefreshElementAction extends Action {
	final ClassifierEditPart editor;

	RefreshElementAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.refreshElement();
		editor.updateState();
	}

}
