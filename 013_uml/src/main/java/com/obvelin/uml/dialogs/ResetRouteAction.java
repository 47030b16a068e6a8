/*
 * Action that resets the owning label part's route in its model, passing true, and then refreshes
 * that part's parent so the change is shown.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ResetRouteAction extends Action {

	final WireRouteEditPart owner;

	ResetRouteAction(WireRouteEditPart owner, String text, ImageDescriptor image) {
		super(text, image);
		this.owner = owner;
	}

	public void run() {
		owner.getLabelEditModel().resetRoute(true);
		owner.getParent().refresh();
	}
}
