/*
 * Container figure that, when not opaque, lets mouse hits pass through its empty areas. It claims
 * a point only if one of its children contains it, and its own hit search never returns itself. An
 * opaque instance behaves like a plain Figure.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.TreeSearch;

public class TransparentFigure extends Figure {
	@Override
	public void add(IFigure figure, Object constraint, int index) {
		super.add(figure, constraint, index);
	}

	@Override
	public boolean containsPoint(int x, int y) {
		if (isOpaque())
			return super.containsPoint(x, y);

		// Children are checked with the same x and y given to this figure; with no children the
		// answer is false.
		for (int i = 0; i < getChildren().size(); i++) {
			if (((IFigure) getChildren().get(i)).containsPoint(x, y)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public IFigure findFigureAt(int x, int y, TreeSearch search) {
		if (isOpaque())
			return super.findFigureAt(x, y, search);

		IFigure f = super.findFigureAt(x, y, search);
		// Returning null instead of this figure makes the search treat the spot as empty, while a
		// hit on a child is still returned.
		if (f == this)
			f = null;
		return f;
	}
}
