package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.requests.CreateConnectionRequest;

/**
 * Creates the feedback figure of an association while it is being drawn.
 */
public class AssociationConnectionFactory {

	/**
	 * A dashed line. A connection from a part to itself takes the source part's default router,
	 * any other the straight router.
	 */
	public static PolylineConnection createConnection(CreateConnectionRequest request, AbstractModelEditPart source) {
		PolylineConnection connection = new DashedConnection();
		if (request.getSourceEditPart() == request.getTargetEditPart())
			connection.setConnectionRouter(source.toEditModelAdapter().getDefaultRouter());
		else
			connection.setConnectionRouter(source.toEditModelAdapter().getStraightRouter());
		return connection;
	}
}
