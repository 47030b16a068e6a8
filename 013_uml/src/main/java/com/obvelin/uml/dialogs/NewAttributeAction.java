/*
 * Menu action that runs the edit part's checked-tree attribute dialog through createAttribute and
 * then updates the edit part's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class NewAttributeAction extends Action {
	final ClassifierEditPart editor;

	NewAttributeAction(ClassifierEditPart ep, String text,
			ImageDescriptor image) {
		super(text, image);
		editor = ep;
	}

	public void run() {
		editor.createAttribute();
		editor.updateState();
	};
}
