/*
 * Connection drawn with an arrow on its target end, whose connection-role policy is
 * ConnectionEditPolicyTarget instead of the inherited one.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

public class TargetDecoratedConnectionPart extends AbstractConnectionPart {

	@Override
	public PolylineConnection createConnection() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setConnectionRouter(createConnectionRouter());
		connection.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
		return connection;
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Uses the same role as the DiagramConnectionEditPolicy installed by super, so this policy
		// replaces it.
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new ConnectionEditPolicyTarget());
	}
}
