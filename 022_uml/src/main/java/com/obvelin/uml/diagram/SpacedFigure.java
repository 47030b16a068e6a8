/*
 * Draw2D figure that also reports an int spacing value.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;

public interface SpacedFigure extends IFigure {

	int getSpacing();

}
