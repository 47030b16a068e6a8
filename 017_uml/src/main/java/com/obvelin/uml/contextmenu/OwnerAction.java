/*
 * A JFace action bound to an ActionOwner. Running it executes the owner's helper through
 * ActionHelper and then asks that same helper to update.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class OwnerAction extends Action {
	public final ActionOwner owner;

	public OwnerAction(ActionOwner owner, String name, ImageDescriptor image) {
		super(name, image);
		this.owner = owner;
	}

	public void run() {
		ActionHelper.execute(ActionOwner.getHelper(owner));
		ActionOwner.getHelper(owner).update();
	}
}
