/*
 * Menu action whose run calls generateDocument on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class GenerateDocumentAction extends Action {
	final ClassifierEditPart editor;

	GenerateDocumentAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.generateDocument();
		editor.updateState();
	}

}
