/*
 * Menu action that keeps its context menu and a point. When run, it passes the point to
 * ClassDiagramContextMenu.access$600 and then calls updateState on that menu.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

class CreateEnumAtPointAction extends Action {
	final ClassDiagramContextMenu menu;
	private final Point location;

	CreateEnumAtPointAction(ClassDiagramContextMenu classdiagramcontextmenu, String s,
			ImageDescriptor imagedescriptor, Point point) {
		menu = classdiagramcontextmenu;
		location = point;
		super(s, imagedescriptor);
	}

	public void run() {
		ClassDiagramContextMenu.access$600(menu, location);
		menu.updateState();
	}
}
