package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;

/**
 * Utility class containing static methods to assist in creation and configuration of connection
 * routers.
 */
public class WireRouterUtil {

	public static void installRouter(WireEditModel wireModel,
			PolylineConnection figure) {
		figure.setConnectionRouter(createRouter(wireModel));
	}

	public static ConnectionRouter createRouter(WireEditModel wireModel) {
		return getRouterFactory(wireModel).getRouter(wireModel.getRouterType());
	}

	/**
	 * The registry is chosen per model. createRouter then asks it for the router matching the
	 * model's router type.
	 */
	public static RouterRegistry getRouterFactory(WireEditModel model) {
		return RouterRegistry.getRouting(model);
	}
}
