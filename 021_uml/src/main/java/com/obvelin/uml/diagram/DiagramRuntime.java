/*
 * Holds the connection routers and routing-state objects for one diagram; forModel creates it once
 * and caches it in the diagram root's properties. The constructor builds only three distinct
 * routers, a SimpleRouter, a ManhattanStyleRouter and one draw2d FanRouter, and points the other
 * router fields at them, so several getters return the same instance. getRouter maps a RouterType
 * value to one of these routers.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.FanRouter;

public class DiagramRuntime {

	public static final String RUNTIME_KEY = "diagram.runtime"; //$NON-NLS-1$

	public static final String ACTIVATE_KEY = "diagram.activate"; //$NON-NLS-1$

	public ConnectionRouter simpleRouter = new SimpleRouter();

	public FanRouter fanRouter;

	public ConnectionRouter connectionRouter;

	public ConnectionRouter fanRoutingRouter;

	public ConnectionRouter manhattanRouter;

	public ConnectionRouter orthogonalRouter;

	public ConnectionRouter shortestPathRouter;

	public ConnectionRouter bendpointRouter;

	public ConnectionRouter nodeFanRouter;

	public ConnectionRouter defaultFanRouter;

	public OverlapRemovalLayout connectionRoutingState;

	public BendpointState bendpointState;

	public LayoutDelegatingFigure routerState;

	/**
	 * The default connection, orthogonal and shortest-path roles all hold the simple router. The
	 * fan-routing, node-fan, bendpoint and default-fan roles all hold the single fan router. Any
	 * state kept in a router is therefore shared by every role that points to it.
	 */
	public DiagramRuntime() {
		super();
		connectionRouter = simpleRouter;

		manhattanRouter = new ManhattanStyleRouter();
		orthogonalRouter = simpleRouter;
		shortestPathRouter = simpleRouter;

		connectionRoutingState = new OverlapRemovalLayout();
		bendpointState = new BendpointState();
		routerState = new LayoutDelegatingFigure();

		fanRouter = new FanRouter();
		// Chains a BendpointConnectionRouter behind the fan router as its next router, using
		// draw2d's router chaining.
		fanRouter.setNextRouter(new BendpointConnectionRouter());
		fanRoutingRouter = fanRouter;
		nodeFanRouter = fanRouter;
		bendpointRouter = fanRouter;
		defaultFanRouter = fanRouter;
	}

	/**
	 * The runtime is looked up on the root diagram rather than the given model, so all elements of
	 * one diagram share one instance. The first call creates it and stores it under RUNTIME_KEY.
	 */
	public static DiagramRuntime forModel(GraphicalEditModel editModel) {
		GraphicalEditModel root = editModel.getDiagram();
		DiagramRuntime runtime = (DiagramRuntime)root.getProperty(RUNTIME_KEY);
		if (runtime == null) {
			runtime = new DiagramRuntime();
			root.setProperty(RUNTIME_KEY, runtime);
		}
		return runtime;
	}

	public ConnectionRouter getDefaultFanRouter() {
		return defaultFanRouter;
	}

	public ConnectionRouter getConnectionRouter() {
		return connectionRouter;
	}

	public ConnectionRouter getFanRoutingRouter() {
		return fanRoutingRouter;
	}

	public ConnectionRouter getManhattanRouter() {
		return manhattanRouter;
	}

	public ConnectionRouter getOrthogonalRouter() {
		return orthogonalRouter;
	}

	public ConnectionRouter getShortestPathRouter() {
		return shortestPathRouter;
	}

	public ConnectionRouter getNodeFanRouter() {
		return nodeFanRouter;
	}

	public ConnectionRouter getBendpointRouter() {
		return bendpointRouter;
	}

	/**
	 * The values map as 0 orthogonal, 1 fan, 2 simple and 3 Manhattan. Because the orthogonal
	 * field holds the simple router, 0 and 2 return the same instance unless one of the public
	 * fields is reassigned.
	 */
	public ConnectionRouter getRouter(RouterType routerType) {
		switch (routerType.getValue()) {
			case 0:
				return getOrthogonalRouter();
			case 1:
				return fanRouter;
			case 2:
				return simpleRouter;
			case 3:
				return getManhattanRouter();
		}

		// default - return the orthogonal router
		return getOrthogonalRouter();
	}

	/**
	 * Returns the simple router.
	 */
	public ConnectionRouter getSimpleRouter() {
		return simpleRouter;
	}

	public OverlapRemovalLayout getConnectionRoutingState() {
		return connectionRoutingState;
	}
	
	public BendpointState getBendpointState() {
		return bendpointState;
	}

	public LayoutDelegatingFigure getRouterState() {
		return routerState;
	}
}
