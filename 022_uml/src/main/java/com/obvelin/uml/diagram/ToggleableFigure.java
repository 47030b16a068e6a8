package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

/**
 * Figure that can be collapsed and expanded.
 */
public interface ToggleableFigure extends IFigure {

	/**
	 * Implementations decide how this relates to setExpanded.
	 */
	void setCollapsed(boolean value);
	
	/**
	 * Returns the bounds of the text/label in the IFigure.
	 */
	Rectangle getTextBounds();

	void setIcon(Image image);

	void setExpanded(boolean expanded);

}
