package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

/**
 * 
 * Create Package Action.
 * 
 */
class CreatePackageAction extends Action {
	final AbstractPackageEditor editor;
	private final Point location;

	/**
	 * Create Package Action.
	 * 
	 * @param editor
	 * @param text
	 * @param image
	 * @param location
	 */
	CreatePackageAction(AbstractPackageEditor editor, String text,
			ImageDescriptor image, Point location) {
		super(text, image);
		this.editor = editor;
		this.location = location;
	}

	/**
	 * Creates the package at the location captured when the menu was built, then refreshes action
	 * state.
	 */
	public void run() {
		editor.createPackageAt(location);
		editor.updateState();
	}
}
