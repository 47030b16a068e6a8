/*
 * Lays out a figure's children as one centred column. layout sums the heights of the non-empty
 * children, then places them from the bottom of the centred block upward, each centred
 * horizontally. The constructor is private, so the shared INSTANCE is the only instance.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class CenteredVerticalLayout extends AbstractLayout3
{

    public static final CenteredVerticalLayout INSTANCE = new CenteredVerticalLayout();

    /**
     * Private constructor
     */
    private CenteredVerticalLayout()
    {
    }

    public Dimension getPreferredSize(IFigure figure, int wHint, int hHint)
    {
        // Returns the figure's own preferred size rather than deriving one from the children.
        return figure.getPreferredSize(wHint, hHint);
    }

    /**
     * Centers the children horizontally and stacks them from the bottom up,
     * vertically centered as a group.
     */
    @Override
    public void layout(IFigure figure)
    {
        Dimension size = figure.getSize();
        int totalvalues = 0;
        for (Iterator value = figure.getChildren().iterator(); value.hasNext();)
        {
            Rectangle bounds = ((IFigure) value.next()).getBounds();
            if (!bounds.isEmpty())
            {
                totalvalues += bounds.height;
            }
        }
        // taper is the free space above and below the block: height 100 with children of 20 and 30
        // gives taper 25 and yPos 75, so the first child spans 55 to 75 and the second spans 25 to
        // 55.
        int taper = (size.height - totalvalues) / 2;
        int offsetY = 0;
        int yPos = size.height - taper;
        for (Iterator icon = figure.getChildren().iterator(); icon.hasNext();)
        {
            IFigure child = (IFigure) icon.next();
            // The copy is edited and passed to setBounds, so the child's current bounds object is
            // not changed in place.
            Rectangle bounds = child.getBounds().getCopy();
            if (!bounds.isEmpty())
            {
                bounds.x = (size.width - bounds.width) / 2;
                bounds.y = yPos - bounds.height;
                child.setBounds(bounds);
                yPos -= bounds.height;
            }
        }

    }
}
