/*
 * Places a qualifier box on the side of a reference figure indicated by the region of a given
 * point, keeping the box within the figure's span along that side. The computed box position,
 * offset by the figure's parents, and an orientation code are written to the qualifier model, and
 * the shifted input point is returned.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A locator that can be used for QualifierEditModel.
 */
public class QualifierConnectorLocator implements ConnectorLocator {
	private QualifierAttributeEditModel editModel;
	
	public QualifierConnectorLocator(QualifierAttributeEditModel editModel) {
		super();
		this.editModel = editModel;
	}
	
	/**
	 * Changes the passed absoluteLocation in place and also returns it; regions other than the
	 * eight handled leave the box at (0,0) with orientation 0.
	 */
	public Point locate(Point absoluteLocation, IFigure refFigure,int anchorid) {
		Rectangle bounds = refFigure.getBounds().getCopy();
		int nregion = RectangleHelper.getPointLocation(bounds, absoluteLocation);
		int orientation = 0;
		int x = 0;
		int y = 0;
		Dimension size = editModel.getSize();
		Point ptBottomRight = bounds.getBottomRight();
		Point ptTopLeft = bounds.getTopLeft();
		// Incremented before use, so an anchorid of 0 acts as 1 in every offset below.
		anchorid++;
		// Place the qualifier box on the side of the figure the point lies on,
		// kept within the figure's extent along that side.
		switch (nregion) {
			case 1 :
			case 9 : {
				// With size 20x10 and anchorid 0 (so 1), a point (5,0) in region 1 moves up by
				// 10-1-1=8 to y=-8, and x=5-10=-5 is clamped to the left edge 0.
				absoluteLocation.y -= size.height - anchorid - 1;
				x = (int)absoluteLocation.x - size.width / 2;
				y = absoluteLocation.y;
				orientation = 1;

				if (x < ptTopLeft.x)
					x = ptTopLeft.x;

				// If the box is wider than the figure, this second clamp wins and x ends left of
				// the figure's left edge.
				if (x > (ptBottomRight.x - size.width))
					x = ptBottomRight.x - size.width;
			} break;
			case 4 :
			case 20 : {
				absoluteLocation.y += size.height - anchorid;
				x = (int)absoluteLocation.x - size.width / 2;
				// The box's top sits anchorid pixels above the figure's bottom edge, independent
				// of the point's y.
				y = ptBottomRight.y - anchorid;
				orientation = 4;
				if (x < ptTopLeft.x)
					x = ptTopLeft.x;

				if (x > (ptBottomRight.x - size.width))
					x = ptBottomRight.x - size.width;
			} break;
			case 8 :
			case 12: {
				// Moves the point left by the box width minus anchorid minus 1, and the box's left
				// edge goes there.
				absoluteLocation.x -= size.width - anchorid - 1;
				x = absoluteLocation.x;
				y = (int)absoluteLocation.y - size.height / 2;

				orientation = 8;

				if (y < ptTopLeft.y)
					y = ptTopLeft.y;

				if (y > (ptBottomRight.y - size.height))
					y = ptBottomRight.y - size.height;
			} break;
			case 16:
			case 17: {
				absoluteLocation.x += size.width - anchorid;
				// The box's left edge sits anchorid pixels inside the figure's right edge.
				x = ptBottomRight.x - anchorid;
				y = (int)absoluteLocation.y - size.height / 2;
				if (y < ptTopLeft.y)
					y = ptTopLeft.y;

				if (y > (ptBottomRight.y - size.height))
					y = ptBottomRight.y - size.height;
				orientation = 16;
			}
		}
		PrecisionPoint location = new PrecisionPoint(x, y);
		// The figure-relative position is adjusted by the offsets of the figure's parents before
		// being stored.
		TranslationHelper.accumulateParentOffsets(refFigure,location);
		editModel.setOrientation(orientation);
		editModel.setLocation(location);
		return absoluteLocation;
	}
}
