/*
 * Freeform layer for the diagram whose hit test prefers child figures over the layer itself.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.TreeSearch;

public class DiagramFigure extends FreeformLayer {
	
	final DiagramEditPart editPart;

	public DiagramFigure(DiagramEditPart editPart) {
		super();
		this.editPart = editPart;
	}

	public IFigure findFigureAt(int x, int y, TreeSearch search) {
		// A disabled layer, a point outside it or a pruned search each yields null before any
		// children are searched.
		if (!isEnabled())
			return null;
		if (!containsPoint(x, y))
			return null;
		if (search.prune(this))
			return null;

		// The layer itself is returned only when no descendant qualifies and the search accepts
		// the layer.
		IFigure child = findDescendantAtExcluding(x, y, search);
		if (child != null)
			return child;
		if (search.accept(this))
			return this;
		return null;
	}
}
