/*
 * Menu action that, when run, makes the edit part call alignElements, grouping it with its
 * associated elements, and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class DistributeElementsAction extends Action {
	final ClassifierEditPart editor;

	DistributeElementsAction(ClassifierEditPart ep, String text,
			ImageDescriptor image) {
		super(text, image);
		editor = ep;
	}

	@Override
	public void run() {
		editor.alignElements();
		editor.updateState();
	}
}
