/*
 * Connection edit part base that takes its figure from the subclass's createConnection2 and sends
 * context-menu building and open requests through the schema controller's selection listener. Its
 * connection role and graphical node role policies are installed after the inherited
 * createEditPolicies call, so they replace any inherited policy for those roles.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractConnectionEditPart2 extends WireConnection {

	@Override
	public IFigure createFigure() {
		return createConnection2();
	}

	@Override
	public void buildContextMenu(IMenuManager menuManager) {
		super.buildContextMenu(menuManager);
		final ElementSelectionListener contentOutline = getSchemaController()
				.getSelectionListener();
		// Pointing the listener at this part first makes fillContextMenu act on this connection.
		contentOutline.setEditPart(this);
		contentOutline.fillContextMenu(menuManager);
	}

	@Override
	public void onOpen() {
		final ElementSelectionListener contentOutline = getSchemaController()
				.getSelectionListener();
		contentOutline.setEditPart(this);
		contentOutline.updateSelection();
		contentOutline.open();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new ConnectionCreationPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new NodeConnectionEditPolicy());
	}

	public abstract PolylineConnection createConnection2();

}
