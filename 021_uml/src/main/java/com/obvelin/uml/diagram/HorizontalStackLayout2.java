/*
 * Lays out lifeline figures left to right without overlap. Children are sorted by their current x,
 * and each lifeline is pushed right only when it starts before the previous lifeline's right edge
 * plus a fixed gap. Lifelines already far enough right keep their place. A static switch turns the
 * layout off for every use.
 */
package com.obvelin.uml.diagram;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;

/**
 * The 'Horizontal stack' layout for Lifeline.
 */
public class HorizontalStackLayout2 extends AbstractFigureLayout {
    public static final HorizontalStackLayout2 INSTANCE = new HorizontalStackLayout2();

    private static final int GAP = 10;

    /**
     * Static, so it affects every use of this layout; when false, layout leaves all children where
     * they are.
     */
    private static boolean layoutEnabled = true;

    private static final Comparator xOrderComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            Figure c1 = (Figure) o1;
            Figure c2 = (Figure) o2;
            int x1 = c1.getLocation().x;
            int x2 = c2.getLocation().x;
            if (x1 == x2) {
                return 0;
            }

            return x1 < x2 ? -1 : 1;
        }
    };

    public Dimension getMinimumSize(IFigure container, int hint, int hint2) {
        return null;
    }

    @Override
    public void layout(IFigure figure) {
        if (!layoutEnabled) {
            return;
        }

        List children = figure.getChildren();
        // Sorts the list getChildren returns in place, so the child order itself follows x
        // position.
        Collections.sort(children, xOrderComparator);
        Insets containerInsets = figure.getBorder().getInsets(null);
        int x = containerInsets.left;

        for (Iterator iter = children.iterator(); iter.hasNext();) {
            Figure child = (Figure) iter.next();
            // Scanning stops at the first excluded figure, so lifelines sorted after it are not
            // adjusted.
            if (child instanceof ExcludedFigure) {
                break;
            }

            if (child instanceof LifelineFigure) {
                Point location = child.getLocation();
                Dimension size = child.getSize();

                // Example: with a left inset of 5 and a first lifeline at x 0 and width 100, it
                // moves to 5, and the next lifeline must start at 115 or later.
                if (location.x < x) {
                    location.x = x;
                    child.setLocation(location);
                }
                x = location.x + size.width + GAP;
            }
        }
    }
}
