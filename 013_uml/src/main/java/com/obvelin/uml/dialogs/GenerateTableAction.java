/*
 * Menu action whose run calls generateTable on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class GenerateTableAction extends Action {
	final ClassifierEditPart editor;

	GenerateTableAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.generateTable();
		editor.updateState();
	}

}
