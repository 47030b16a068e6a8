package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.GeometryHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;

/**
 * A general purpose connection anchor that can be positioned along a Polyline
 * by specifying the distance along the Polyline.
 * 
 */
public class PolylineDistanceLocator extends LocatedConnectionAnchor {
	private boolean forward = true;
	private int offset;

	/**
	 * Constructs a DistanceLocator for the given source figure.  
	 * 
	 * @param	source  the source figure
	 */
	public PolylineDistanceLocator(IFigure source) {
		super(source);
	}

	/**
	 * @param list -
	 *            points list to reverse
	 * @return reversed PointList
	 */
	public static PointList reversePoints(PointList list) {
		// Builds a new list and leaves the input untouched; (0,0),(10,0),(10,5) becomes
		// (10,5),(10,0),(0,0).
		PointList reversed = new PointList();
		for (int i = list.size() - 1; i >= 0; i--) {
			reversed.addPoint(list.getPoint(i));
		}
		return reversed;
	}
	
	/**
	 * Returns the absolute point at the offset distance along the connection,
	 * or (0, 0) if there is none.
	 */
	public Point getLocation(Point ref) {
		Point p = new Point(0, 0);
		PolylineConnection polyConnection = getConnection();
		// The owner must be a PolylineConnection; otherwise getConnection returns null and this
		// line throws.
		PointList points = polyConnection.getPoints();
		// When not forward, the offset is measured from the last point of the connection instead
		// of the first.
		if (isReversed()){
			points = reversePoints(points);
		}
		p = GeometryHelper.getDistancePoint(points, offset);
		// Without a point at that distance the result falls back to (0,0), untranslated.
		if (p == null) {
			return new Point(0, 0);
		}
		p = applyConnectorLocator(p);
		PrecisionPoint pp = new PrecisionPoint(p);
		// The result is in absolute coordinates.
		getOwner().translateToAbsolute(pp);
		return pp;
	}

	public PolylineConnection getConnection() {
		IFigure owner = getOwner();
		if (owner instanceof PolylineConnection)
			return (PolylineConnection) owner;
		return null;
	}

	public Point getReferencePoint() {
		// The reference point is the same location, whatever reference is passed.
		return getLocation(null);
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
	public void setForward() {
		forward = true;
	}
	public void unsetForward() {
		forward = false;
	}
	public boolean isForward() {
		return forward;
	}
	public boolean isReversed() {
		return !forward;
	}	
}
