/*
 * Draw2D figure contract that adds child figures, a collapsed flag, a settable default size and a
 * frozen flag.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * A resizable figure.
 * 
 */
public interface ResizableFigure extends IFigure, ElementMarker {

	IFigure[] getFigures();

	boolean isCollapsed();

	Dimension getDefaultSize();

	void setDefaultSize(Dimension d);

	boolean isFrozen();

	void setFrozen(boolean t);
}
