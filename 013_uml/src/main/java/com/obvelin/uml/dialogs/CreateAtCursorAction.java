/*
 * Menu action that reads the mouse position from the default Display and asks the diagram
 * contributor to create a package there, then calls updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

class CreateAtCursorAction extends Action {
	final DiagramContextMenuContributor contributor;

	CreateAtCursorAction(DiagramContextMenuContributor contributor, String text, ImageDescriptor icon) {
		super(text, icon);
		this.contributor = contributor;
	}

	public void run() {
		// getCursorLocation returns display coordinates, which are passed on unconverted.
		Point location = Display.getDefault().getCursorLocation();
		this.contributor.createPackage(location);
		this.contributor.updateState();
	}
}
