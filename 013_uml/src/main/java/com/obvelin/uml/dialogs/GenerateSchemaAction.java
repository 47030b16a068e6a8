/*
 * Menu action whose run calls generateSchema on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class GenerateSchemaAction extends Action {
	final ClassifierEditPart editor;

	GenerateSchemaAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.generateSchema();
		editor.updateState();
	}

}
