/*
 * Menu action holding the cursor location read when the menu was built; running it asks
 * ClassDiagramContextMenu to apply auto layout at that point, then calls updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

class AutoLayoutAction extends Action {
	final ClassDiagramContextMenu editor;
	private final Point location;

	AutoLayoutAction(ClassDiagramContextMenu editor, String text, ImageDescriptor descriptor, Point location) {
		super(text, descriptor);
		this.editor = editor;
		this.location = location;
	}

	/**
	 * Applies the layout at the stored location.
	 */
	public void run() {
		editor.applyLayout(location);
		editor.updateState();
	}
}
