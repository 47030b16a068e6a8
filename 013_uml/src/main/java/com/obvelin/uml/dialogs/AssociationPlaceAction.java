/*
 * When run, casts its target to Association and asks the edit part to place it in the rectangle
 * fixed at construction, then calls updateState; the same rectangle is used on every run.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Association;

class AssociationPlaceAction extends AbstractTargetAction {
	final AbstractClassifierEditPart editor;
	private final Rectangle bounds;

	AssociationPlaceAction(AbstractClassifierEditPart fire2,
			String text, ImageDescriptor descriptor, Object data,
			Rectangle bounds) {
		super(text, descriptor, data);
		this.editor = fire2;
		this.bounds = bounds;
	}

	public void run() {
		editor.placeAssociation((Association) getTarget(), bounds);
		editor.updateState();
	}

}
