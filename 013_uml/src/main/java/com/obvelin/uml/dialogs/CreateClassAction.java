/*
 * Menu action that asks its package editor to create a class at the cursor position captured when
 * the menu was built, then refreshes the editor's action state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

class CreateClassAction extends Action {
	final AbstractPackageEditor editor;
	private final Point location;
	/**
	 * Create a class.
	 * @param editor
	 * @param text
	 * @param image
	 * @param location
	 */
	CreateClassAction(AbstractPackageEditor editor, String text,
			ImageDescriptor image, Point location) {
		super(text, image);
		this.editor = editor;
		this.location = location;
	}
	public void run() {
		editor.createClassAt(location);
		editor.updateState();
	}
}
