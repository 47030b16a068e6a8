package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class EditPartAction extends Action {
	final BaseNoteEditPart editPart;
	
	EditPartAction(BaseNoteEditPart editPart, String text, ImageDescriptor image) {
		super(text, image);
		this.editPart = editPart;
	}

	/**
	 * Choosing the menu entry does the same as opening the part.
	 */
	public void run() {
		editPart.onOpen();
	}
}
