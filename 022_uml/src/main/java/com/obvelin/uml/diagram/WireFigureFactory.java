/*
 * Connection edit part whose figure is a dashed polyline with an arrow at the target and the
 * router from createConnectionRouter. getDiagramEditor returns the schema controller's transient
 * policy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class WireFigureFactory extends ConnectionEditPartBase
		{

	public WireFigureFactory() {
		super();
	}
	
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection figure = new DashedPolylineConnection();
		figure.setTargetDecoration(ArrowDecorationFactory.createPolylineArrow());
		figure.setConnectionRouter(createConnectionRouter());
		return figure;
	}

	public TransientPolicy getDiagramEditor() {
		return getSchemaController().getTransientPolicy();
	}

}
