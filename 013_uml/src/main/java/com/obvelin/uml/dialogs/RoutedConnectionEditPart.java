/*
 * Connection edit part whose figure is a routed polyline connection, with the router from
 * createConnectionRouter set on it before it is returned.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PolylineConnection;

/**
 * Connection edit part
 * 
 */
public class RoutedConnectionEditPart extends AbstractAssociationEditPart {
	/**
	 * Default constructor
	 */
	public RoutedConnectionEditPart() {
		super();
	}

	/**
	 * @see com.obvelin.uml.dialogs.AbstractAssociationEditPart#createConnectionFigure()
	 */
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new RoutedPolylineConnection();
		
		connection.setConnectionRouter(createConnectionRouter());
		
		return connection;
	}
}
