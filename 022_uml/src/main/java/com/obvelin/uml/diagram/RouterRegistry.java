/*
 * Keeps one set of connection routers and layout helpers per owner model, stored as a property
 * under RUNTIME_KEY and created on first request by getRouting. Most router slots are aliases.
 * straightRouter also backs the default, group and hover slots, while a FanRouter chained to a
 * BendpointConnectionRouter backs the tap, link, node and fallback slots. The orthogonal slot has
 * its own ObstacleConnectionRouter. getRouter maps a RouterType value to one of these routers.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.FanRouter;

/**
 * Holds the connection routers of a diagram.
 */
public class RouterRegistry
{

	public static final String RUNTIME_KEY = "diagram.runtime";  //$NON-NLS-1$
	public static final String ACTIVATE_KEY = "diagram.activate";  //$NON-NLS-1$

	/**
	 * Must stay declared before defaultRouter, groupRouter and hoverRouter, because field
	 * initializers run in textual order and those fields copy this reference.
	 */
	public ConnectionRouter straightRouter 
		= new ConnectionRouterImpl();

	public FanRouter fanRouter;
	
	public ConnectionRouter defaultRouter = straightRouter;

	public ConnectionRouter tapRouter;
	public ConnectionRouter orthogonalRouter 
		= new ObstacleConnectionRouter();
	public ConnectionRouter groupRouter 
		= straightRouter;
	public ConnectionRouter hoverRouter = straightRouter;
	public ConnectionRouter nodeRouter;
	public ConnectionRouter linkRouter;
	public ConnectionRouter fallbackRouter;

	public DistanceLayout routerState = new DistanceLayout();
	public ClassifierLayout routerCache = new ClassifierLayout();
	public LayoutFigure routerOptions = new LayoutFigure();

	/**
	 * Returns the registry stored on the owner of the given model, creating it on first use.
	 */
	public static RouterRegistry getRouting(GraphicalEditModel model)
	{
		// Every model with the same owner gets the same registry, and the owner must be non-null.
		GraphicalEditModel root = model.getOwner();
		RouterRegistry registry
			= (RouterRegistry) root.getProperty(RUNTIME_KEY);
		if (registry == null)
		{
			registry = new RouterRegistry();
			root.setProperty(RUNTIME_KEY, registry);
		}
		return registry;
	}

	public RouterRegistry()
	{
		super();

		// The fan router is built in the constructor so its next router can be chained. The four
		// aliases copy its reference and do not follow a later reassignment of fanRouter.
		fanRouter = new FanRouter();
		fanRouter.setNextRouter(new BendpointConnectionRouter());
		tapRouter = fanRouter;
		linkRouter = fanRouter;
		nodeRouter = fanRouter;
		fallbackRouter = fanRouter;
	}

	public ConnectionRouter getFallbackRouter()
	{
		return fallbackRouter;
	}

	public ConnectionRouter getDefaultRouter()
	{
		return defaultRouter;
	}

	public ConnectionRouter getTapRouter()
	{
		return tapRouter;
	}

	public ConnectionRouter getOrthogonalRouter()
	{
		return orthogonalRouter;
	}

	public ConnectionRouter getGroupRouter()
	{
		return groupRouter;
	}
	public ConnectionRouter getHoverRouter()
	{
		return hoverRouter;
	}

	public ConnectionRouter getLinkRouter()
	{
		return linkRouter;
	}

	public ConnectionRouter getNodeRouter()
	{
		return nodeRouter;
	}

	public ConnectionRouter getStraightRouter()
	{
		return straightRouter;
	}
	
	public DistanceLayout getRouterState()
	{
		return routerState;
	}

	public ClassifierLayout getRouterCache()
	{
		return routerCache;
	}

	public LayoutFigure getRouterOptions()
	{
		return routerOptions;
	}
	
	public ConnectionRouter getRouter(RouterType option)
	{
		// Value 3 gives the orthogonal router. Any unlisted value, such as 5, falls back to the
		// group router, which is straightRouter unless reassigned. A null option throws
		// NullPointerException.
		switch (option.getValue())
		{
			case 0: return getGroupRouter();
			case 1: return fanRouter;
			case 2: return straightRouter;
			case 3: return getOrthogonalRouter();
		}
		return getGroupRouter();
	}
	
}
