/*
 * Menu action whose run passes its own current text and the bounds fixed at construction to the
 * edit part's addElementAt, then calls updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class AddElementAtAction extends Action {
	final ClassifierEditPart editor;

	private final Rectangle bounds;

	AddElementAtAction(ClassifierEditPart editor, String text, ImageDescriptor icon, Rectangle bounds) {
		super(text, icon);
		this.editor = editor;
		this.bounds = bounds;
	}

	public void run() {
		editor.addElementAt(getText(), this.bounds);
		editor.updateState();
	}

}
