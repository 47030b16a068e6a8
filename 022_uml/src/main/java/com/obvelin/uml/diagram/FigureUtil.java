/*
 * Converts between SWT display coordinates and diagram coordinates for GEF edit parts. Both
 * conversions find the nearest enclosing AbstractDiagramEditPart by walking up the parent chain,
 * then work through the viewer's control, which must be a Canvas for the casts to succeed.
 * applyBounds only passes bounds that a caller has already worked out on to a figure.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;

public class FigureUtil {

	private static final int MARGIN = 30;

	/**
	 * Walks from part up through getParent until an AbstractDiagramEditPart is found, and returns
	 * null if the chain ends first or part is null.
	 */
	private static AbstractDiagramEditPart findHostEditPart(EditPart part) {
		while (part != null) {
			if (part instanceof AbstractDiagramEditPart) {
				break;
			}
			part = part.getParent();
		}
		return (AbstractDiagramEditPart) part;
	}

	public static Point getCursorLocation(GraphicalEditPart part) {
		Display display = Display.getDefault();
		org.eclipse.swt.graphics.Point swtPoint = display.getCursorLocation();
		return toDiagramLocation(part, swtPoint);
	}

	/**
	 * Get the diagram location of the specified SWT display point.
	 */
	public static Point toDiagramLocation(GraphicalEditPart part,
			org.eclipse.swt.graphics.Point point) {
		EditPartViewer viewer = part.getRoot().getViewer();
		org.eclipse.swt.graphics.Point point2 = ((Canvas) viewer.getControl())
				.toControl(point);
		Point absolute = new Point();
		AbstractDiagramEditPart diagramEditPart = findHostEditPart(part);
		if (diagramEditPart != null) {
			// The point (0,0) is translated to absolute coordinates through the host figure, and
			// that offset is then subtracted from the control point. For example, control point
			// (200,150) with an offset of (40,10) gives (160,140). With no host the offset stays
			// (0,0) and the control point comes back unchanged.
			diagramEditPart.getFigure().translateToAbsolute(absolute);
		}
		return new Point(point2.x, point2.y).translate(absolute.negate());
	}

	public static Rectangle getBoundsForPoint(GraphicalEditPart part,
			Point point) {
		AbstractDiagramEditPart diagramEditPart = findHostEditPart(part);
		EditPartViewer viewer = diagramEditPart.getRoot().getViewer();
		Canvas canvas = (Canvas) viewer.getControl();
		org.eclipse.swt.graphics.Point point2 = new org.eclipse.swt.graphics.Point(
				point.x, point.y);
		point2 = canvas.toControl(point2);
		org.eclipse.swt.graphics.Point size = canvas.getSize();
		Point location = new Point(point2.x, point2.y);
		FigureTranslator.translateToChildFigure(part.getFigure(), location);
		// The rectangle starts at the point mapped into the part's own figure and takes the whole
		// canvas size plus MARGIN in each dimension, so an 800x600 canvas gives an 830x630
		// rectangle.
		return new Rectangle(location.x, location.y, size.x + MARGIN, size.y
				+ MARGIN);
	}

	/**
	 * Gives the figure the bounds its caller has worked out.
	 */
	public static void applyBounds(IFigure figure, Rectangle bounds) {
		figure.setBounds(bounds);
	}
}
