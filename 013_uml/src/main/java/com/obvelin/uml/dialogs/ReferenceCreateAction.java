/*
 * Menu action for a single reference. It keeps the reference name and the bounds rectangle
 * captured at menu time and, when run, has the edit part add a relation with them, then update its
 * state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ReferenceCreateAction extends Action {
	final ClassifierEditPart editor;

	private final String name;
	private final Rectangle bounds;

	ReferenceCreateAction(ClassifierEditPart ep, String text,
			ImageDescriptor image, String string, Rectangle rectangle) {
		super(text, image);
		editor = ep;
		name = string;
		bounds = rectangle;
	}

	@Override
	public void run() {

		editor.addRelationAt(name, bounds);
		editor.updateState();
	}
}
