package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * layout for fit content.
 */
public class ContentFitLayout extends XYLayout {

    /**
     * The layout keeps no state, so one shared instance serves every figure.
     */
    public static final ContentFitLayout INSTANCE = new ContentFitLayout();

    /**
     * The union starts at (0,0), so the size reaches from the origin to the farthest child. A
     * child at (10,10,50,20) gives 60x30. Insets of 4 on each side grow it to 68x38. The result is
     * never smaller than the border size or the current size.
     */
    public Dimension calculatePreferredSize(IFigure c, int hint, int hint2) {
        Rectangle r = new Rectangle();
        List children = c.getChildren();
        for (int i = 0; i < children.size(); i++) {
            IFigure child = (IFigure) children.get(i);
            r.union(child.getBounds());
        }
        r.expand(c.getInsets());
        r.union(getBorderPreferredSize(c));
        r.union(c.getBounds().getSize());

        return r.getSize();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.draw2d.AbstractLayout#getPreferredSize(org.eclipse.draw2d.IFigure,
     *      int, int)
     */
    public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
        return calculatePreferredSize(container, wHint, hHint);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.draw2d.AbstractLayout#getMinimumSize(org.eclipse.draw2d.IFigure,
     *      int, int)
     */
    public Dimension getMinimumSize(IFigure container, int wHint, int hHint) {
        // Same child union and insets as the preferred size, but without the border and
        // current-size floor.
        Rectangle r = new Rectangle();
        List children = container.getChildren();
        for (int i = 0; i < children.size(); i++) {
            IFigure child = (IFigure) children.get(i);
            r.union(child.getBounds());
        }
        r.expand(container.getInsets());
        return r.getSize();
    }

    /**
     * Children are never moved; they keep the bounds they already have.
     */
    public void layout(IFigure parent) {
    }
}
