/*
 * Menu action that keeps the point given when the menu was built. When it runs, it creates an
 * enumeration there through its owner, passing false, then refreshes the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

class PointNavigateAction extends Action {
	private final Point point;
	final DiagramMenuContributor owner;

	PointNavigateAction(DiagramMenuContributor this$0, String text, ImageDescriptor imageDescriptor, Point point) {
		super(text, imageDescriptor);
		owner = this$0;
		this.point = point;
	}

	@Override
	public void run() {
		owner.createEnumerationAt(point, false);
		owner.updateState();
	}
}
