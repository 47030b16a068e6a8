/*
 * Anchors a connection to a DiamondShape on the rhombus whose corners are the side midpoints of
 * the owner's handle bounds. It picks the rhombus edge facing the reference point and meets it
 * with the line from the centre. The result goes through applyConnectorLocator and is returned in
 * absolute coordinates.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.GeometryHelper;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class RectangleEdgeAnchor extends LocatedConnectionAnchor
{
    public RectangleEdgeAnchor(DiamondShape owner)
    {
        super(owner);
    }

    public Point getLocation(Point reference)
    {
        // draw2d passes an absolute reference; the edge is found in the owner's coordinates.
        Point ref = reference.getCopy();
        getOwner().translateToRelative(ref);
        return getLocationFromRelative(ref);
    }

    /**
     * The edge point towards ref, a point in the owner's coordinates, made absolute.
     */
    protected Point getLocationFromRelative(Point ref)
    {
        Rectangle r = ((BoundedFigure) getOwner()).getHandleBounds();
        Point p = r.getLocation();
        r = r.getCopy();

        Point oppA = null, oppB = null;
        Point p1, p2, refRel;
        int halfW, halfH;

        halfW = r.width / 2;
        halfH = r.height / 2;

        // p1 is ref relative to the top-left of the bounds; p2 is the same point relative to the
        // centre, and its signs choose the edge.
        p1 = ref.getTranslated(-p.x, -p.y);

        p2 = p1.getTranslated(-halfW, -halfH);

        // For bounds 100x60 at the origin and ref (50,0), p2 is (0,-30). The third branch then
        // takes the edge from (50,0) to (0,30), which the line from the centre meets at the top
        // corner (50,0).
        if(p2.x >= 0 && p2.y >= 0)
        {
            oppA = new Point(r.width, halfH);
            oppB = new Point(halfW, r.height);
        }
        else if(p2.x > 0 && p2.y <= 0)
        {
            oppA = new Point(r.width, halfH);
            oppB = new Point(halfW, 0);
        }
        else if(p2.x <= 0 && p2.y < 0)
        {
            oppA = new Point(halfW, 0);
            oppB = new Point(0, halfH);
        }
        else
        {
            oppA = new Point(0, halfH);
            oppB = new Point(halfW, r.height);
        }

        refRel = new Point(halfW, halfH);
        // A reference exactly at the centre would make the line through refRel and p1 zero length,
        // so refRel is moved one pixel left to give it a direction.
        if(p1.equals(refRel))
            refRel.x--;

        p1 = GeometryHelper.getLineIntersect(oppA, oppB, refRel, p1);

        p2 = applyConnectorLocator(p.translate(p1));

        PrecisionPoint pp = new PrecisionPoint(p2);

        getOwner().translateToAbsolute(pp);

        return pp;
    }
}
