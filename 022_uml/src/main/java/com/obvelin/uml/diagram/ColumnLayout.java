/*
 * Lays out the children of a ContainerFigure left to right, with a 12-pixel gap after each one.
 * Every column gets the width of the widest contents figure among the ContainerFigure siblings
 * under the container's parent, which calculatePreferredSize and layout both get from
 * maxChildWidth. The preferred height is that of the tallest child. Figures that are not a
 * ContainerFigure get the superclass's preferred size and are not laid out.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class ColumnLayout extends AbstractLayout3 {
    public static final ColumnLayout INSTANCE = new ColumnLayout();
    private static final int GAP = 12;

    private ColumnLayout() {
    }

    public Dimension getPreferredSize(IFigure parent, int hint, int hint2) {
        return calculatePreferredSize(parent, hint, hint2);
    }

    @Override
    public Dimension calculatePreferredSize(IFigure parent, int hint, int hint2) {
        if (parent instanceof ContainerFigure == false) {
            return super.calculatePreferredSize(parent, hint, hint2);
        }
        ContainerFigure container = (ContainerFigure) parent;
        int h = 0;
        int w = 0;
        // Without a parent there are no siblings to measure, so eWidth is 0 and each child counts
        // at its own preferred width.
        int eWidth = container.getParent() == null ? 0 : maxChildWidth(container);
        for (IFigure child : (List<IFigure>) container.getChildren()) {
            Dimension d = child.getPreferredSize();
            // GAP is added after every child, including the last. For example, widths 50 and 80
            // give 50+12+80+12 = 154 when no sibling title is wider; otherwise each child takes
            // the sibling width.
            w += Math.max(d.width, eWidth) + GAP;
            h = Math.max(h, d.height);
        }
        return new Dimension(w, h);
    }

    @Override
    public void layout(IFigure figure) {
        if (figure instanceof ContainerFigure == false) {
            return;
        }
        ContainerFigure container = (ContainerFigure) figure;
        int x = 0;
        // every column is as wide as the widest sibling's contents
        int eWidth = maxChildWidth(container);
        for (IFigure child : (List<IFigure>) container.getChildren()) {
            Rectangle bounds = child.getBounds().getCopy();
            Dimension d = child.getPreferredSize();
            // Each child keeps its own preferred size, but x advances by the shared column width:
            // with eWidth 80 the children start at x 0, 92 and 184 whatever their own widths.
            bounds.y = 0;
            bounds.x = x;
            bounds.width = d.width;
            bounds.height = d.height;
            x += eWidth + GAP;
            child.setBounds(bounds);
        }
    }

    private int maxChildWidth(ContainerFigure container) {
        IFigure root = container.getParent();
        int w = 0;
        // Only ContainerFigure siblings count, the container itself among them, and it is their
        // contents figures that are measured.
        for (Object object : root.getChildren()) {
            if (object instanceof ContainerFigure == false) {
                continue;
            }
            IFigure child = ((ContainerFigure) object).getContentsFigure();
            w = Math.max(w, child.getPreferredSize().width);
        }
        return w;
    }

}
