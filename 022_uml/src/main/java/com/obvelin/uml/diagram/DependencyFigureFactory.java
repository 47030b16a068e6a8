/*
 * Builds the figure for a dependency connection: a dashed polyline connection that uses the router
 * from createConnectionRouter, with a polyline arrow from ArrowDecorationFactory at its target
 * end.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.swt.SWT;

public class DependencyFigureFactory extends ConnectionEditPartBase {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection figure = new DashedPolylineConnection();
		figure.setLineStyle(SWT.LINE_DASH);

		figure.setConnectionRouter(createConnectionRouter());
		RotatableDecoration decoration = ArrowDecorationFactory
				.createPolylineArrow();
		figure.setTargetDecoration(decoration);
		return figure;
	}
}
