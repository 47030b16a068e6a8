/*
 * Menu action whose run calls ungroupElements on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class UngroupElementsAction extends Action {
	final ClassifierEditPart editor;

	UngroupElementsAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.ungroupElements();
		editor.updateState();
	}

}
