/*
 * Menu action that, when run, asks the given note text edit part to show its font dialog.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class FontAction extends Action {
	final NoteTextEditPart editPart;

	FontAction(NoteTextEditPart editPart, String name, ImageDescriptor icon) {
		super(name, icon);
		this.editPart = editPart;
	}

	public void run() {
		editPart.showFontDialog();
	}
}
