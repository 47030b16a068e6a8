/*
 * Base edit part for connection lines. Subclasses build the polyline. The schema controller's wire
 * action handler, pointed at this part first, supplies the menu entries and the open behavior. It
 * also installs connection and wire-connection policies.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public abstract class DecoratedConnectionEditPart extends AbstractGraphicalPart {
	@Override
	protected IFigure createFigure() {
		return createConnection();
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		super.buildContextMenu(menu);
		WireActionHandler helper = getSchemaController().getWireActionHandler();
		// setEditPart comes first in both methods so the handler acts on this part.
		helper.setEditPart(this);
		helper.contributeMenu(menu);
	}

	@Override
	public void handleOpen() {
		WireActionHandler helper = getSchemaController().getWireActionHandler();
		helper.setEditPart(this);
		// Opening asks the handler to create its command and then update its state.
		helper.createCommand();
		helper.updateState();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new ConnectionEditPolicy2());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new WireConnectionEditPolicy());
	}

	public abstract PolylineConnection createConnection();
}
