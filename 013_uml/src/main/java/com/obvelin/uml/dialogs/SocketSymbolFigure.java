package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Represents socket symbol
 * 
 * <pre>
 *     +---+
 *     |
 * A --) |
 *     +---+ 
 * 	</pre>
 * 
 */
public class SocketSymbolFigure extends LabelledSymbolFigure {

    protected void fillShape(Graphics g) {
        // Translate the drawing bits down to fit in below the labels
        Rectangle r = this.getBounds();
        int height = r.height;

        if (caption != null && !caption.equals(""))
            height -= captionSize.height;
        if (name != null && !name.equals(""))
            height -= nameSize.height;

        // The circle fits the smaller of the remaining height and the width, minus 10. It is
        // centered horizontally, 5 px below the top.
        int size = Math.min(height, r.width) - 10;
        int x = r.x + (r.width - size) / 2;
        int y = r.y + 5;

        g.fillOval(x, y, size, size);
        g.drawOval(x, y, size, size);
        // A line one pixel under the circle spans its full diameter.
        g.drawLine(x, y + size + 1, x + size, y + size + 1);
    }
}
