package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Figure drawn as a polygon; PolygonAnchor places connection ends on its outline.
 */
public interface Outlined extends IFigure {

	/**
	 * @return the outline points of the figure
	 */
	PointList getPoints();
}
