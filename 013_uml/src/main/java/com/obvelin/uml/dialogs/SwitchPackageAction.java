/*
 * Menu action that selects a package in the editor's package model and then refreshes action
 * state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class SwitchPackageAction extends Action {
	final AbstractPackageEditor editor;
	/**
	 * @param editor
	 * @param text
	 * @param image
	 */
	SwitchPackageAction(AbstractPackageEditor editor, String text,
			ImageDescriptor image) {
		super(text, image);
		this.editor = editor;
	}
	public void run() {
        // The label given at construction is the package name, so it doubles as the selection key;
        // changing the label breaks selection.
        editor.getPackageModel().selectPackage(getText());
        editor.updateState();
	}
}
