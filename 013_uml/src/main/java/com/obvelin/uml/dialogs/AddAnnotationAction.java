/*
 * Menu action whose run calls addAnnotation on its ClassifierEditPart and then updateState on that
 * same edit part.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class AddAnnotationAction extends Action {
	final ClassifierEditPart editor;

	AddAnnotationAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.addAnnotation();
		editor.updateState();
	}

}
