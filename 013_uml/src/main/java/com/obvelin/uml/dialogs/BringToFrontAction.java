/*
 * Menu action whose run calls bringToFront on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class BringToFrontAction extends Action {
	final ClassifierEditPart editor;

	BringToFrontAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.bringToFront();
		editor.updateState();
	}

}
