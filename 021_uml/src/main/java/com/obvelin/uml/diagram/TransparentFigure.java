package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.TreeSearch;

/**
 * When not opaque, this figure is hit only through its children.
 */
public class TransparentFigure extends Figure {

	/**
	 * @see org.eclipse.draw2d.Figure#add(IFigure, Object, int)
	 */
	public void add(IFigure figure, Object constraint, int index) {
		super.add(figure, constraint, index);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#containsPoint(int, int)
	 */
	public boolean containsPoint(int x, int y) {
		// When not opaque, only points over a child count; with no children, no point is
		// contained.
		if (isOpaque())
			return super.containsPoint(x, y);
		for (int i = 0; i < getChildren().size(); i++) {
			IFigure child = (IFigure) getChildren().get(i);
			if (child.containsPoint(x, y))
				return true;
		}
		return false;
	}

	/**
	 * Returns the topmost, visible descendant containing the given x,y
	 * location.
	 * <p>
	 * Unless opaque, this figure does not contain a point when located by
	 * this method.
	 * 
	 * @param x
	 *            The x coordinate of the point being located
	 * @param y
	 *            The y coordinate of the point being located
	 * @param condition
	 *            A conditional used to prune search paths.
	 * @return The descendant containing the given point
	 */
	public IFigure findFigureAt(int x, int y, TreeSearch condition) {
		if (isOpaque())
			return super.findFigureAt(x, y, condition);
		// A hit on this figure itself becomes null, so the search falls through to figures
		// underneath.
		IFigure result = super.findFigureAt(x, y, condition);
		if (result == this)
			return null;
		return result;
	}

}
