package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Anchors an association end at its qualifier: the end point is moved onto the qualifier's box,
 * to the point of the box nearest the one the owner's anchor found.
 */
public class QualifierLocator implements ConnectorLocator {

	private final QualifierAttributeEditModel qualifier;

	public QualifierLocator(QualifierAttributeEditModel qualifier) {
		this.qualifier = qualifier;
	}

	public Point locate(Point p, IFigure owner, int orientation) {
		Rectangle box = new Rectangle(qualifier.getLocation2(), qualifier.getSize());
		return new Point(Math.max(box.x, Math.min(p.x, box.right())), Math.max(box.y, Math.min(p.y,
				box.bottom())));
	}
}
