/*
 * Menu action that holds a screen point fixed when the menu was built. When it runs, the owner
 * imports at that point using a command obtained from a dialog, then refreshes its state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

class PackageCreateElementAction extends Action {
	private final Point point;
	final PackageEditorContextMenu owner;

	PackageCreateElementAction(PackageEditorContextMenu this$0, String text, ImageDescriptor imageDescriptor,
			Point point) {
		super(text, imageDescriptor);
		owner = this$0;
		this.point = point;
	}

	@Override
	public void run() {
		owner.importAt(point);
		owner.updateState();
	}

}
