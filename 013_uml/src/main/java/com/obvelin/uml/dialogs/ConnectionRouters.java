/*
 * Picks a connection router for a wire and installs it on the wire's figure. The router comes from
 * the DiagramRouters runtime tied to the model, looked up by the model's int router type.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;

public class ConnectionRouters {

	public static void setRouter(WireEditModel model, PolylineConnection wire) {
		ConnectionRouter router = createRouter(model);

		wire.setConnectionRouter(router);
	}

	public static ConnectionRouter createRouter(WireEditModel model) {
		DiagramRouters factory = getRouterFactory(model);

		// The int is passed straight through; mapping it to a router is left to the DiagramRouters
		// instance.
		int routerType = model.getRouterType();

		return factory.getRouter(routerType);
	}

	public static DiagramRouters getRouterFactory(WireEditModel model) {
		return DiagramRouters.getRuntime(model);
	}
}
