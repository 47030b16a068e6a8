/*
 * Menu action whose run calls openProperties on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class OpenPropertiesAction extends Action {
	final ClassifierEditPart editor;

	OpenPropertiesAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.openProperties();
		editor.updateState();
	}

}
