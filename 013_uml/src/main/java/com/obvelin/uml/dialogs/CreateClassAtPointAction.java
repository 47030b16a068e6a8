/*
 * Menu action that keeps its context menu and a point. When run, it passes the point to
 * ClassDiagramContextMenu.access$400 and then calls updateState on that menu.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

class CreateClassAtPointAction extends Action {
	final ClassDiagramContextMenu menu;
	private final Point location;

	CreateClassAtPointAction(ClassDiagramContextMenu classdiagramcontextmenu, String s,
			ImageDescriptor imagedescriptor, Point point) {
		menu = classdiagramcontextmenu;
		location = point;
		super(s, imagedescriptor);
	}

	public void run() {
		ClassDiagramContextMenu.access$400(menu, location);
		menu.updateState();
	}
}
