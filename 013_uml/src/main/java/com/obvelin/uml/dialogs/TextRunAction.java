/*
 * When run, hands getText's current value to the edit part's runText, so a later setText changes
 * what is passed, then calls updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class TextRunAction extends Action {

	final AbstractClassifierEditPart editor;

	TextRunAction(AbstractClassifierEditPart fire2,
	String text, ImageDescriptor descriptor) {
		super(text, descriptor);
		this.editor = fire2;
	}

	public void run() {
		editor.runText(getText());
		editor.updateState();
	}

}
