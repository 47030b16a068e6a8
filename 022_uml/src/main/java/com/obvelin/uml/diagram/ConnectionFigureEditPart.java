/*
 * Base for connection edit parts whose polyline figure comes from a subclass; it adds
 * connection-creation and node-connection policies. Both context menus and the open gesture go
 * through the schema controller's shared transient policy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public abstract class ConnectionFigureEditPart extends WireEditPart2 {
	public IFigure createFigure() {
		return createConnectionFigure();
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ConnectionEditPolicy", new ConnectionCreationPolicy());
		installEditPolicy("GraphicalNodeEditPolicy", new NodeConnectionEditPolicy());
	}

	public abstract PolylineConnection createConnectionFigure();
	
	@Override
	public void buildContextMenu(IMenuManager manager) {
		// The shared transient policy is pointed at this part before it builds the menu.
		TransientPolicy listener = getSchemaController().getTransientPolicy();
		listener.setEditPart(this);
		listener.buildMenu(manager);
	}

	public String getLabel() {
		return Messages.getMessage(355);
	}

	public String getDescription() {
		return Messages.getMessage(355);
	}

	@Override
	public void onOpen() {
		// The shared policy is pointed at this part, runs its default action, and is then reset.
		TransientPolicy listener = getSchemaController().getTransientPolicy();
		listener.setEditPart(this);
		listener.performDefault();
		listener.reset();
	}
}
