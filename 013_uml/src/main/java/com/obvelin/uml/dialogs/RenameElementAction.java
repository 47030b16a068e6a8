/*
 * Menu action that passes its current text to the edit part's renameElement and then calls
 * updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class RenameElementAction extends Action {
	final ClassifierEditPart editor;

	RenameElementAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.renameElement(getText());
		editor.updateState();
	}
}
