package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Figure that has a title text and header bounds.
 */
public interface GraphicalElementMarker extends IFigure {

	/**
	 * @return the title text
	 */
	public abstract String getTitleText();

	/**
	 * @return the header bounds
	 */
	public abstract Rectangle getHeaderBounds();

}
