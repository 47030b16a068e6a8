/*
 * When not opaque, only the children are hit. containsPoint asks each child in turn, and
 * findFigureAt returns a child it finds but never this figure, so empty areas let events through.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.TreeSearch;

public class NonOpaqueFigure extends Figure {
	public boolean containsPoint(int x, int y) {
		if (isOpaque()) {
			return super.containsPoint(x, y);
		}
		for (int i = 0; i < getChildren().size(); i++) {
			IFigure f = (IFigure) getChildren().get(i);
			if (f.containsPoint(x, y))
				return true;
		}
		return false;
	}

	public IFigure findFigureAt(int x, int y, TreeSearch search) {
		if (isOpaque()) {
			return super.findFigureAt(x, y, search);
		}
		IFigure f = super.findFigureAt(x, y, search);
		if (f == this)
			return null;
		return f;
	}
	
	
}
