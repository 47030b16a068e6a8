/*
 * Stacks a container's child figures vertically in list order, each at its preferred height, with
 * a fixed gap between them, starting at topMargin. Each child gets either the container's full
 * width or its own preferred width, depending on fillWidth. The preferred size of the container is
 * the widest child plus the summed heights, spacing and margins.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class FillLayout2 extends BaseLayout {

    /**
     * When true, children are stretched to the container's width; updateLayout can change it after
     * construction.
     */
    private boolean fillWidth = true;

    private int spacing = 2;

    private int topMargin = 0;

    private int bottomMargin = 0;

    public FillLayout2() {
    }

    public FillLayout2(int topMargin, int bottomMargin) {
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
    }
    public FillLayout2(boolean fill) {
        this.fillWidth = fill;
    }
    /**
     * Both hints are ignored. Spacing is counted once for each child, including the last. Example:
     * spacing 2, no margins, children 30x10 and 50x20 give width 50 and height 0+10+20+2*2+0 = 34.
     */
    public Dimension calculatePreferredSize(IFigure container, int hint, int hint2) {
        Dimension prefSize = new Dimension(0, topMargin);
        int prefWidth = 0, prefHeight = topMargin;
        List children = container.getChildren();
        for (int i = 0; i < children.size(); i++) {
            IFigure child = (IFigure) children.get(i);
            Dimension preferredSize = child.getPreferredSize();
            prefSize.width = prefSize.width > preferredSize.width ? prefSize.width : preferredSize.width;
            prefSize.height += preferredSize.height;
        }
        prefSize.height += children.size() * spacing + bottomMargin;
        return prefSize;
    }
    public Dimension getPreferredSize(IFigure c, int w, int h) {
        return calculatePreferredSize(c, w, h);
    }
    /**
     * Only the width of the container's bounds is used: children are placed at x 0 and at y values
     * counted from topMargin. Example: spacing 2, heights 10 and 20 give y 0 and 12.
     */
    public void layout(IFigure c) {
        Rectangle clienArea = c.getBounds();
        int top = topMargin;
        List children = c.getChildren();
        for (int i = 0; i < children.size(); i++) {
            IFigure child = (IFigure) children.get(i);
            Dimension preferredSize = child.getPreferredSize();
            Rectangle bounds = new Rectangle(0, top, this.fillWidth ? clienArea.width : preferredSize.width,
                    preferredSize.height);
            top += spacing + preferredSize.height;
            child.setBounds(bounds);
        }
    }

    /**
     * Reports whether children are stretched to the full width.
     */
    public boolean createConnectionFigure() {
        return this.fillWidth;
    }

    public void updateLayout(boolean b) {
        this.fillWidth = b;

    }

    /**
     * Returns the current gap between children.
     */
    public int onOpen() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
