/*
 * Menu action that reads the mouse cursor position when it runs and asks its owner to create a
 * data type there, passing true. It then refreshes the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

class CursorCreateAction extends Action {
	final DiagramMenuContributor owner;

	CursorCreateAction(DiagramMenuContributor this$0, String text, ImageDescriptor imageDescriptor) {
		super(text, imageDescriptor);
		owner = this$0;
	}

	@Override
	public void run() {
		Point location = Display.getDefault().getCursorLocation();
		owner.createDataTypeAt(location, true);
		owner.updateState();
	}
}
