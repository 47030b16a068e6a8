/*
 * Menu entry for a new class: it keeps the screen location read when the menu was built and hands
 * it to createClassAt when chosen.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

class NewClassAction2 extends Action {
	final ClassDiagramContextMenu editor;
	private final Point location;

	NewClassAction2(ClassDiagramContextMenu editor, String text, ImageDescriptor descriptor, Point location) {
		super(text, descriptor);
		this.editor = editor;
		this.location = location;
	}

	public void run() {
		editor.createClassAt(location);
	}
}
