/*
 * Guide command bound to a BoundedShape. The constructor registers the command with that owner,
 * and getModel reads the owner's current edit model on every call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class OwnedEditModelCommand extends GuideCommand {
	public OwnedEditModelCommand(BoundedShape owner, boolean direction) {
		super(direction);
		this.owner = owner;
		owner.addCommand(this);
	}

	public GraphicalEditModel getModel() {
		return owner.getEditModel();
	}

	public BoundedShape owner;
}
