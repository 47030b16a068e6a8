/*
 * Menu entry that keeps the screen location read when the menu was built; when chosen it calls
 * addPackage with that location, then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

class NewPackageAction2 extends Action {
	final ClassDiagramContextMenu editor;
	private final Point location;

	NewPackageAction2(ClassDiagramContextMenu editor, String text, ImageDescriptor descriptor, Point location) {
		super(text, descriptor);
		this.editor = editor;
		this.location = location;
	}

	public void run() {
		editor.addPackage(location);
		editor.updateState();
	}
}
