/*
 * Base edit part for connection lines. The figure comes from the subclass's
 * createConnectionFigure. The context menu and the open gesture both go through a wire action
 * handler taken from the schema controller, and subclasses can swap that handler by overriding
 * getDiagramCommands.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractConnectionEditPart3 extends AbstractGraphicalPart {
	/**
	 * Creates the figure for the editpart.
	 */
	@Override
	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	/**
	 * Creates edit-policies for the editpart.
	 */
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new ConnectionEditPolicy2());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new WireConnectionEditPolicy());
	}

	public abstract PolylineConnection createConnectionFigure();

	/**
	 * Builds context menu for current editpart.
	 */
	@Override
	public void buildContextMenu(IMenuManager menu) {
		super.buildContextMenu(menu);
		// The handler comes from the controller rather than from this part, so it is pointed at
		// this part before it adds menu entries or builds a command.
		WireActionHandler actionHandler = getDiagramCommands();
		actionHandler.setEditPart(this);
		actionHandler.contributeMenu(menu);
	}

	protected WireActionHandler getDiagramCommands() {
		return getSchemaController().getWireActionHandler();
	}

	@Override
	public void handleOpen() {

		WireActionHandler actionHandler = getDiagramCommands();
		actionHandler.setEditPart(this);
		actionHandler.createCommand();
		actionHandler.updateState();
	}
}
