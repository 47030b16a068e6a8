/*
 * Menu action that calls ungroup() directly on the edit model it was given at construction, not on
 * the edit part, then has the edit part update its state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ClassifierUngroupAction extends Action {
	final ClassifierEditPart editor;

	private final ClassifierEditModel model;

	ClassifierUngroupAction(ClassifierEditPart ep, String text,
			ImageDescriptor image, ClassifierEditModel model) {
		super(text, image);
		editor = ep;
		this.model = model;
	}

	@Override
	public void run() {
		model.ungroup();
		editor.updateState();
	}
}
