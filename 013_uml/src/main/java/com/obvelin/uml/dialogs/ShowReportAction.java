/*
 * Menu action whose run calls showReport on its ClassifierEditPart and then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ShowReportAction extends Action {
	final ClassifierEditPart editor;

	ShowReportAction(ClassifierEditPart editor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.editor = editor;
	}

	public void run() {
		editor.showReport();
		editor.updateState();
	}

}
