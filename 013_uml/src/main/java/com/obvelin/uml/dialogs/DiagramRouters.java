/*
 * Holds one set of connection routers and layout objects per diagram, created lazily by getRuntime
 * under RUNTIME_KEY. Several router fields share a single instance: source, straight and
 * orthogonal all point to defaultRouter, while target, symmetric, direct and last all point to the
 * one FanRouter built in the constructor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.FanRouter;

/** Stores router related objects of a diagram. One instance is kept as a property of the root edit model. */
public class DiagramRouters
{

	public static final String RUNTIME_KEY = "diagram.runtime";

	public static final String ACTIVATE_KEY = "diagram.activate";

	/**
	 * Shared by sourceRouter, straightRouter and orthogonalRouter, so configuring one configures
	 * them all.
	 */
	protected ConnectionRouter defaultRouter = new DefaultConnectionRouter();

	protected FanRouter fanRouter;

	protected ConnectionRouter sourceRouter = defaultRouter;

	protected ConnectionRouter targetRouter;

	protected ConnectionRouter bendRouter = new BendConnectionRouter();

	protected ConnectionRouter straightRouter = defaultRouter;

	protected ConnectionRouter orthogonalRouter = defaultRouter;

	protected ConnectionRouter directRouter;

	protected ConnectionRouter symmetricRouter;

	/** The same instance as directRouter. */
	protected ConnectionRouter lastRouter;

	protected DefaultLayout layoutHelper = new DefaultLayout();

	protected ConnectionStyle connectionStyle = new ConnectionStyle();

	protected CompositeLayout styleCache = new CompositeLayout();

	public DiagramRouters()
	{
		// The FanRouter spreads apart connections that share end points, after its next router has
		// routed them; the bendpoint router is that next router.
		fanRouter = new FanRouter();
		fanRouter.setNextRouter(new BendpointConnectionRouter());

		targetRouter = fanRouter;
		symmetricRouter = fanRouter;
		directRouter = fanRouter;
		lastRouter = fanRouter;
	}

	public static DiagramRouters getRuntime(GraphicalEditModel entity)
	{
		// The runtime lives on the model returned by getPreviousSibling. The first call stores a
		// new instance there, and later calls from the same model return that stored object.
		GraphicalEditModel root = entity.getPreviousSibling();
		DiagramRouters runtime = (DiagramRouters) root.getProperty(DiagramRouters.RUNTIME_KEY);
		if (runtime == null)
		{
			runtime = new DiagramRouters();
			root.setProperty(DiagramRouters.RUNTIME_KEY, runtime);
		}
		return runtime;
	}

	public ConnectionRouter getFanRouter()
	{
		// Returns lastRouter, which the constructor sets to the same FanRouter.
		return lastRouter;
	}

	public ConnectionRouter getSourceRouter()
	{
		return sourceRouter;
	}

	public ConnectionRouter getTargetRouter()
	{
		return targetRouter;
	}

	public ConnectionRouter getBendRouter()
	{
		return bendRouter;
	}

	public ConnectionRouter getStraightRouter()
	{
		return straightRouter;
	}

	public ConnectionRouter getOrthogonalRouter()
	{
		return orthogonalRouter;
	}

	public ConnectionRouter getSymmetricRouter()
	{
		return symmetricRouter;
	}

	public ConnectionRouter getDirectRouter()
	{
		return directRouter;
	}

	public ConnectionRouter getRouter(RouterType type)
	{
		final ConnectionRouter result;
		// Maps 0 to straight, 1 to fan, 2 to default and 3 to bend. Any other value falls back to
		// straight; for example, 7 gives straightRouter, which is the defaultRouter instance.
		switch (type.getValue())
		{
			case 0:
				result = getStraightRouter();
				break;
			case 1:
				result = fanRouter;
				break;
			case 2:
				result = defaultRouter;
				break;
			case 3:
				result = getBendRouter();
				break;
			default:
				result = getStraightRouter();
				break;
		}
		return result;
	}

	public ConnectionRouter getDefaultRouter()
	{
		return defaultRouter;
	}

	public DefaultLayout getLayoutHelper()
	{
		return layoutHelper;
	}

	public ConnectionStyle getConnectionStyle()
	{
		return connectionStyle;
	}

	/** Get the style cache for this diagram.
	 * @return A <code>CompositeLayout</code> object */
	public CompositeLayout getStyleCache()
	{
		return styleCache;
	}
}
