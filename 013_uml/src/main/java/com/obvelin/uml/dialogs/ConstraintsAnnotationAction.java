/*
 * Menu action, added only for EClass classifiers, that passes the edit part's classifier model to
 * ClassifierEditActions.editConstraints and then updates the edit part's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ConstraintsAnnotationAction extends Action {
	final ClassifierEditPart editor;

	ConstraintsAnnotationAction(ClassifierEditPart ep, String text,
			ImageDescriptor image) {
		super(text, image);
		editor = ep;
	}

	@Override
	public void run() {
		ClassifierEditActions.editConstraints(editor.getClassifierModel());
		editor.updateState();
	}
}
