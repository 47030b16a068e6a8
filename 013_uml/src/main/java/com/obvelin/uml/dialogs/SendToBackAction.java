/*
 * Menu action whose run calls sendToBack on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class SendToBackAction extends Action {
	final ClassifierEditPart editor;

	SendToBackAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.sendToBack();
		editor.updateState();
	}

}
