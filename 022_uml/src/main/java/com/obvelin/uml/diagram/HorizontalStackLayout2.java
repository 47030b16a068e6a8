/*
 * Draw2D layout that keeps lifeline figures in left-to-right order without overlap. It sorts the
 * children by x, then moves each LifelineFigure right when needed so it starts at least SPACING
 * past the previous one, and stops at the first DotFigure. Figures are only ever moved right,
 * never left.
 */
package com.obvelin.uml.diagram;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class HorizontalStackLayout2   extends
	AbstractLayout2
{

    public HorizontalStackLayout2()
    {
    }

    public Dimension getMinimumSize(IFigure figure, int i, int j)
    {
        // Returns no minimum size.
        return null;
    }

    public void layout(IFigure figure)
    {
        if(!enabled)
        {
            return;
        } else
        {
            List c = figure.getChildren();
            // Sorts the list returned by getChildren() in place, in ascending x.
            Collections.sort(c, xComparator);
            // Example: left inset 5, lifelines at x 0 width 50 and x 40 width 30. The first moves
            // to 5, so x becomes 65. The second moves from 40 to 65, so x becomes 105.
            int x = figure.getBorder().getInsets(null).left;
            Iterator iterator = c.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Figure f = (Figure)iterator.next();
                // Everything sorted after the first DotFigure is left where it is. Children that
                // are neither kind are skipped without advancing x.
                if(f instanceof DotFigure)
                    break;
                if(f instanceof LifelineFigure)
                {
                    Point loc = f.getLocation();
                    Dimension size = f.getSize();
                    if(loc.x < x)
                    {
                        loc.x = x;
                        f.setLocation(loc);
                    }
                    x = loc.x + size.width + SPACING;
                }
            } while(true);
            return;
        }
    }

    private static final int SPACING = 10;
    public static final HorizontalStackLayout2 INSTANCE = new HorizontalStackLayout2();
    /**
     * Static, so it is one switch for every instance.
     */
    private static boolean enabled = true;
    private static final Comparator xComparator = new Comparator() {
        public int compare(Object o1, Object o2)
        {
            Figure f1 = (Figure)o1;
            Figure f2 = (Figure)o2;
            int x1 = f1.getLocation().x;
            int x2 = f2.getLocation().x;
            if(x1 == x2)
                return 0;
            return x1 >= x2 ? 1 : -1;
        }
    };

}
