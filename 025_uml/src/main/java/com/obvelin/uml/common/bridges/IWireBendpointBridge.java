/*
 * Reads and writes a bendpoint's location as a draw2d Point and sets its left-top and right-bottom
 * Dimension values.
 */
package com.obvelin.uml.common.bridges;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public interface IWireBendpointBridge {

	void setRelativeDimensions(Object context, Dimension leftTop,
			Dimension rightBottom);

	Point getLocation(Object context);

	void setLocation(Object context, Point point);

}
