/*
 * Figure that is hit only where one of its children is, unless it is opaque, so points over its
 * empty area are not claimed by it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.TreeSearch;

/**
 * Transparent Figure with children containing.
 */
public class TransparentContainerFigure extends Figure {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#containsPoint(int, int)
	 */
    @Override
    public boolean containsPoint(int x, int y) {
        if (isOpaque())
            return super.containsPoint(x, y);

        // check children
        for (int i = 0; i < getChildren().size(); i++) {
            if (((IFigure) getChildren().get(i)).containsPoint(x, y))
                return true;
        }

        return false;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#findFigureAt(int, int,
	 *      org.eclipse.draw2d.TreeSearch)
	 */
    @Override
    public IFigure findFigureAt(int x, int y, TreeSearch search) {
        if (isOpaque())
            return super.findFigureAt(x, y, search);

        // The base search can return this figure itself for its own empty area; that hit becomes
        // null so the figure does not capture the point.
        IFigure fig = super.findFigureAt(x, y, search);
        return fig == this ? null : fig;
    }
}
