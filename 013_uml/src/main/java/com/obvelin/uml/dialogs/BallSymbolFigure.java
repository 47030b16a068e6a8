package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Represents a ball symbol
 * 
 * <pre>
 *      +---+
 * A --o|  
 *      +---+
 * </pre>
 * 
 */
public class BallSymbolFigure extends LabelledSymbolFigure {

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

        // Two 6 px strokes from the circle's top, at the horizontal center, form an angle that
        // opens to the right.
        int miniSize = 6;
        x = r.x + r.width / 2 - (miniSize) / 2;
        g.drawLine(x, y, x + miniSize, y + miniSize + 1);
        g.drawLine(x, y, x + miniSize, y - miniSize - 1);
    }

}
