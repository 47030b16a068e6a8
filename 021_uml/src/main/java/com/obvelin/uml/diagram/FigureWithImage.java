/*
 * Figure contract that adds highlight and expanded state, an image and a content-bounds query to
 * IFigure.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public interface FigureWithImage extends IFigure {
	
	void setHighlighted(boolean on);
	
	Rectangle getContentBounds();

	void setImage(Image image);

	void setExpanded(boolean b);

}
