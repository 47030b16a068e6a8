package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The interface lollipop
 * 
 * <pre>
 *   ---O
 *   \
 * A |_A
 *        </pre>
 * 
 */
public class InterfaceLollipopFigure extends LabelledSymbolFigure {
    protected int getDefaultSize() {
        return 70;
    }

    protected void fillShape(Graphics g) {
        // Translate the drawing bits down to fit in below the labels
        Rectangle rect = this.getBounds();
        int height = rect.height;

        // Non-empty caption and name heights are taken from the room left for the symbol.
        if (caption != null && !caption.equals(""))
            height -= captionSize.height;
        if (name != null && !name.equals(""))
            height -= nameSize.height;

        int size = height - 10;
        // The symbol is 1.5 sizes wide: half a size of stem plus the circle. Example: width 70
        // caps size at 39.
        if ((1.5 * size) > (rect.width - 10))
            size = (int) (0.666 * (rect.width - 10));
        // Centers the symbol horizontally, 5 px below the top.
        int x = rect.x + (rect.width - (int) (1.5 * size)) / 2;
        int y = rect.y + 5;

        // vertical line
        g.drawLine(x, y, x, y + size);
        // horizontal line
        g.drawLine(x, y + size / 2, x + size / 2, y + size / 2);
        // The circle starts at the end of the horizontal stem.
        x += (size / 2);
        // circle
        g.fillOval(x, y, size, size);
        g.drawOval(x, y, size, size);
    }
}
