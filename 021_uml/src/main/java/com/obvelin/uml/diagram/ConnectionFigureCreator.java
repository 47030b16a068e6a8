/*
 * Builds the figure for a connection: a dashed line with a diamond at its target end, routed by
 * the router the base class creates.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class ConnectionFigureCreator extends ConnectionEditPartBase
{
	public PolylineConnection createConnectionFigure()
	{
		PolylineConnection result = new DashedConnection();
		result.setTargetDecoration(ArrowDecorations.createDiamond());
		result.setConnectionRouter(createRouter());
		return result;
	}
}
