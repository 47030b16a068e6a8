/*
 * Menu action whose run calls groupElements on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class GroupElementsAction extends Action {
	final ClassifierEditPart editor;

	GroupElementsAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.groupElements();
		editor.updateState();
	}

}
