package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Provides an anchor point on the figure
 * for the corresponding object
 */
public class ReferencePointAnchor extends OffsetLocator3 {
    /**
     * Constructs a ReferencePointAnchor with the specified owner.
     *
     * @param figure    The owner
     * @param reference The reference point
     */
    public ReferencePointAnchor(IFigure figure, Point reference) {
        super(figure, reference);
    }

    /**
     * Returns the location of this anchor.
     *
     * @return <code>Point</code> representing the location on the bounds
     *         in the direction of the offset point
     */
    @Override
    public Point getLocation(Point reference) {

        // Rectangle.SINGLETON is one shared draw2d instance, so r stays valid only until something
        // else writes to it.
        Rectangle r = Rectangle.SINGLETON;
        r.setBounds(getOwnerBounds());
        // Bounds (10, 10, 50, 30) become (9, 9, 51, 31).
        r.translate(-1,-1);
        r.resize(1,1);

        getOwner().translateToAbsolute(r);

        Point offset = getOffset();

        Point p = r.getLocation().translate(offset);

        // Center of the bounds
        float xRadius = r.x+0.5f*r.width;
        float yRadius = r.y+0.5f*r.height;
        // For (9, 9, 51, 31) the center is (34.5, 24.5), rounded to (35, 25). The check below
        // compares against the truncated (34, 24).
        Point center = new Point(Math.round(xRadius),Math.round(yRadius));
        if(!r.isEmpty() && (p.x != (int)xRadius || p.y != (int)yRadius)){

            Point ref = p.getTranslated(center.getNegated());
            // 	Distance between the center and the reference point
            double distance = ref.getDistance(new Point());

            double cos = ((double)ref.y)/distance;
            double sin = ((double)ref.x)/distance;

            // With width 51 and direction (1, 0), x moves by 25.
            return applyConnectorLocator(center.translate((int)(r.width*sin/2d),(int)(r.height*cos/2d)));
        } else {
			return new Point((int) xRadius, (int) yRadius);
		}
    }

    @Override
    public Rectangle getOwnerBounds(){

        return getOwner().getBounds().getCopy();
    }

}
