/*
 * Base edit part for connections. The subclass supplies the figure through createConnectionFigure,
 * and two edit policies are added on top of the inherited ones. The context menu and the open
 * action both go through the schema controller's shared transient policy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public abstract class ConnectionEditPartBase extends WireConnection {
	@Override
	public IFigure createFigure() {
		return createConnectionFigure();
	}

	@Override
	public void createEditPolicies() {
		// The inherited policies are installed first, so the two installs below replace any
		// inherited policy that uses the same role.
		super.createEditPolicies();

		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new ConnectionCreationPolicy());

		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new NodeConnectionEditPolicy());

	}

	public abstract PolylineConnection createConnectionFigure();

	@Override
	public void buildContextMenu(IMenuManager menu) {
		super.buildContextMenu(menu);

		// The policy is shared, so setEditPart must come before buildMenu or the menu is built for
		// whichever part used the policy last.
		TransientPolicy policy = getSchemaController().getTransientPolicy();
		policy.setEditPart(this);
		policy.buildMenu(menu);
	}

	@Override
	public void onOpen() {
		// Opening a connection starts a direct edit through the transient policy and then commits
		// it. setEditPart points the policy at this part.
		TransientPolicy policy = getSchemaController().getTransientPolicy();
		policy.setEditPart(this);
		policy.performDefault();
		policy.reset();
	}
}
