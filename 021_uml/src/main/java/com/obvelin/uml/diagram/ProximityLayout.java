/*
 * Removes overlaps among point labels that sit on dashed connections. The constructor hands the
 * overlap-removal superclass an ordering of labels by squared distance from ORIGIN.
 * getChildrenList gathers the labels from every connection in the container, and moveTo grows the
 * parent figure so a moved label stays within its bounds.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Proximity/Distance based Layout for label.
 */
public class ProximityLayout extends OverlapRemovalLayout {

    /**
     * Single shared instance; the constructor is private.
     */
    public static final ProximityLayout INSTANCE4 = new ProximityLayout();

    private ProximityLayout() {
        super(new Comparator() {
            public int compare(Object o1, Object o2) {
                PointLabel l1 = (PointLabel) o1;

                Point p1 = new Point(l1.getLocation());
                // A label's reference point is its location shifted by its position offset.
                // getDistance2 gives the squared distance, so a point at (3, 4) gives 25, which
                // orders the same way as the plain distance.
                p1.translate(l1.getPosition());
                int d1 = p1.getDistance2(ORIGIN);

                PointLabel l2 = (PointLabel) o2;
                Point p2 = new Point(l2.getLocation());
                p2.translate(l2.getPosition());

                int d2 = p2.getDistance2(ORIGIN);
                if (d1 == d2) {
                    return 0;
                }

                return d1 > d2 ? 1 : -1;
            }
        });
    }

    @Override
    public List getChildrenList(IFigure container) {
        List pointLabelContainer = new ArrayList();

        Iterator children = container.getChildren().iterator();
        while (children.hasNext()) {
            // Each child of the container is cast to DashedConnection, so the container must hold
            // only those. Children of a connection that are not point labels are skipped.
            DashedConnection connection = (DashedConnection) children.next();
            Iterator childLabels = connection.getChildren().iterator();
            while (childLabels.hasNext()) {
                Object label = childLabels.next();
                if (label instanceof PointLabel) {
                    pointLabelContainer.add(label);
                }
            }
        }
        return pointLabelContainer;
    }

    /**
     * Moves the figure and enlarges the parent's bounds to include the new
     * area.
     */
    @Override
    public void moveTo(Figure f, Point newLocation, int offsetHint, int directionHint) {
        IFigure diagramContainter = f.getParent();
        // The target area is staged in the shared Rectangle.SINGLETON before the superclass move,
        // with offsetHint as width and directionHint as height.
        Rectangle.SINGLETON.setLocation(newLocation);
        Rectangle.SINGLETON.setSize(offsetHint, directionHint);
        super.moveTo(f, newLocation, offsetHint, directionHint);

        Rectangle bounds = diagramContainter.getBounds();

        // The union is written back as the parent's bounds, so the parent only ever grows.
        // Example: a parent at 0,0 sized 100x100 and a target at 90,90 sized 20x20 give 0,0 sized
        // 110x110.
        Rectangle unioned = Rectangle.SINGLETON.union(bounds);
        diagramContainter.setBounds(unioned);
    }

    @Override
    public void moveBelowOrRight(Figure f, Point newLocation, Rectangle remaining,
            int offsetHint, int directionHint) {
        int verticalPaading = 3;
        int horizontalPadding = 3;
        int innerPadding = 3;
        super.moveBelowOrRight(f, newLocation, remaining, offsetHint, directionHint);
    }
}
