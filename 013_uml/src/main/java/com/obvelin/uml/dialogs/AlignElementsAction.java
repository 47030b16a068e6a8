/*
 * Menu action that, when run, makes the edit part call distributeElements and then updateState; it
 * is the align entry of the associations submenu.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class AlignElementsAction extends Action {
	final ClassifierEditPart editor;

	AlignElementsAction(ClassifierEditPart ep, String text,
			ImageDescriptor image) {
		super(text, image);
		editor = ep;
	}

	@Override
	public void run() {
		editor.distributeElements();
		editor.updateState();
	}
}
