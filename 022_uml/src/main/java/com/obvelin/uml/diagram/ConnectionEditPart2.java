/*
 * Supplies the shared behaviour of wire connection edit parts. The figure comes from a subclass's
 * createConnection3, and connection and graphical-node edit policies are installed after the
 * inherited ones. Both the context menu and an open request go through the schema controller's
 * PartActionHandler, which is first pointed at this part. Label and description both come from the
 * same message.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

/**
 * Base edit part for wire connections.
 */
public abstract class ConnectionEditPart2 extends WireConnection {

	@Override
	public IFigure createFigure() {
		return createConnection3();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ConnectionEditPolicy", new ConnectionCreationPolicy());
		installEditPolicy("GraphicalNodeEditPolicy",
				new NodeConnectionEditPolicy());
	}

	public abstract PolylineConnection createConnection3();

	@Override
	public void buildContextMenu(IMenuManager menu) {
		super.buildContextMenu(menu);
		PartActionHandler selectionListener = getSchemaController()
				.getPartActionHandler();
		selectionListener.setPart(this);
		selectionListener.fillContextMenu(menu);
	}

	@Override
	public void onOpen() {
		PartActionHandler selectionListener = getSchemaController()
				.getPartActionHandler();
		selectionListener.setPart(this);
		selectionListener.updateActions();
		selectionListener.runDefaultAction();
	}

	public String getLabel() {
		return Messages.getMessage(355);
	}

	public String getDescription() {
		return Messages.getMessage(355);
	}

}
