/*
 * Singleton label layout for connection figures. It collects the DiagramLabel2 children of each
 * connection under the owner and orders them by squared distance from ORIGIN, measured at location
 * plus offset. Placing a label also grows the label's parent so its bounds contain the label's new
 * rectangle. Shifting is left to DistanceLayout.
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

public class NearestConnectionLayout extends DistanceLayout
{

    /**
     * Every child of the owner must be a DashedPolylineConnection, or the cast fails. Only DiagramLabel2
     * children are collected.
     */
    public List getChildList(IFigure ownerFigure)
    {
        List out = new ArrayList();
        Iterator iterator = ownerFigure.getChildren().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            DashedPolylineConnection wireFigure = (DashedPolylineConnection)iterator.next();
            Iterator childIterator = wireFigure.getChildren().iterator();
            while(childIterator.hasNext()) 
            {
                Object child = childIterator.next();
                if(child instanceof DiagramLabel2)
                    out.add(child);
            }
        } while(true);
        return out;
    }

    public void setFigureLocation(Figure child, Point location,
                                     int newWidth, int newHeight)
    {
        IFigure parent = child.getParent();
        // Rectangle.SINGLETON is a shared scratch rectangle, and it is loaded with the label's new
        // bounds before the superclass places the label.
        Rectangle.SINGLETON.setLocation(location);
        Rectangle.SINGLETON.setSize(newWidth, newHeight);
        super.setFigureLocation(child, location, newWidth, newHeight);
        // union extends the parent's bounds and never shrinks them. Example: parent (0,0,100,20)
        // and label at (90,15) with size 30x10 gives (0,0,120,25).
        parent.setBounds(Rectangle.SINGLETON.union(parent.getBounds()));
    }

    public void shiftBelowOrRight(Figure child, Point location,
                                     Rectangle bounds, int newWidth, int newHeight)
    {
        int avgWidth = 3;
        int avgheight = 3;
        int minpos = 3;
        super.shiftBelowOrRight(child, location, bounds, newWidth, newHeight);
    }

    public static final NearestConnectionLayout INSTANCE4 = new NearestConnectionLayout();

    /**
     * Private constructor, so INSTANCE4 is the only instance.
     */
    private NearestConnectionLayout()
    {
        super(new Comparator() {
        	public int compare(Object o1, Object o2)
            {
                DiagramLabel2 figure1 = (DiagramLabel2)o1;
                // getDistance2 is the squared distance. Example: a label 3 right and 4 below
                // ORIGIN gives 25, and one 6 right gives 36, so the first sorts earlier.
                int distance1 = figure1.getLocation().translate(figure1.getOffset()).getDistance2(ORIGIN);
                DiagramLabel2 figure2 = (DiagramLabel2)o2;
                int distance2 = figure2.getLocation().translate(figure2.getOffset()).getDistance2(ORIGIN);
                if(distance1 == distance2)
                    return 0;
                return distance1 <= distance2 ? -1 : 1;
            }
        }
);
    }

}
