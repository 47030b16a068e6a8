package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

/**
 * Where projects added without a drop point are placed on the diagram.
 */
public class DiagramLocations {

	private static final int MARGIN = 20;

	/**
	 * The top-left corner of the visible part of the diagram, a small margin inside, in diagram
	 * coordinates (scroll position and zoom taken into account).
	 */
	public static Point getDefaultLocation(DiagramEditPart editPart) {
		IFigure figure = editPart.getFigure();
		Point location = new Point(MARGIN, MARGIN);
		figure.translateToRelative(location);
		return location;
	}
}
