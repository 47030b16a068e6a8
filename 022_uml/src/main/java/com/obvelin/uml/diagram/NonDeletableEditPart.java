/*
 * Diagram edit part base class that builds its context menu from the schema controller's transient
 * policy and returns no command for delete requests.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part that gives no command for delete requests.
 */
public abstract class NonDeletableEditPart extends WireEditPart2 {
	@Override
	public void buildContextMenu(IMenuManager menu) {
		TransientPolicy contributor = getSchemaController()
				.getTransientPolicy();
		// setEditPart must come before buildMenu, so the menu is built for this part.
		contributor.setEditPart(this);
		contributor.buildMenu(menu);
	}

	@Override
	public Command getCommand(Request request) {
		if (request.getType() == RequestConstants.REQ_DELETE) {
			return null;
		}
		return super.getCommand(request);
	}
}
