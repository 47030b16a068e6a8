/*
 * When run, casts its data to a Dependency and asks the edit part to place it in the rectangle
 * fixed at construction, then calls updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Dependency;

class DependencyPlaceAction extends DataAction {
	final AbstractClassifierEditPart editor;
	private final Rectangle bounds;

	DependencyPlaceAction(AbstractClassifierEditPart fire2,
			String text, Object data, Rectangle bounds) {
		super(text, data);
		this.editor = fire2;
		this.bounds = bounds;
	}

	public void run() {
		editor.placeDependency((Dependency) getData(), bounds);
		editor.updateState();
	}
}
