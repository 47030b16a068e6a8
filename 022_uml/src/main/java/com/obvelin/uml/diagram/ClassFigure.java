/*
 * Paints a rectangular frame with dashed separators between its children and a notched header tab
 * in the top-left corner that holds an optional label. All painting happens in fillShape, so
 * outlineShape draws nothing.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Rectangular frame figure with a labelled header tab in its top-left corner
 * and dashed separators between its children.
 */
public class ClassFigure extends ShapeFigureBase {

    public static final int HEADER_WIDTH = 55;
    public static final int HEADER_HEIGHT = 20;
    private String label;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.draw2d.Figure#getMinimumSize(int, int)
     */
    @Override
    public Dimension getMinimumSize(int hint, int hint1) {
        // Ignores both hints: the minimum is always 110 by 60, twice the tab width by three tab
        // heights.
        return new Dimension(HEADER_WIDTH * 2, HEADER_HEIGHT * 3);
    }

    public void fillShape(Graphics graphics) {
        Rectangle rect = getBounds();
        int l = rect.x;
        int t = rect.y;
        // Width and height shrink by one so the outline drawn from the same origin stays inside
        // the bounds.
        int w = rect.width - 1;
        int h = rect.height - 1;
        Color backgroundColor = graphics.getBackgroundColor();
        Color foregroundColor = graphics.getForegroundColor();
        graphics.setBackgroundColor(backgroundColor);
        graphics.setForegroundColor(foregroundColor);
        graphics.fillRectangle(l, t, w, h);
        if (DiagramPreferences.isSequenceGradientFillEnabled()) {
            graphics.setForegroundColor(foregroundColor);
            // Only when the preference is on, a gradient band 60 pixels tall, starting 30 above
            // the top edge, is filled over the background before the outline is drawn.
            graphics.fillGradient(l, t - 30, w, 2 * 30, true);
            graphics.setForegroundColor(foregroundColor);
        }
        graphics.drawRectangle(l, t, w, h);

        // Separators are dashed. The last child gets no separator, and a figure with no children
        // draws none.
        graphics.setLineStyle(Graphics.LINE_DASH);
        Iterator iterator = getChildren().iterator();
        while (iterator.hasNext()) {
            IFigure child = (IFigure) iterator.next();
            if (iterator.hasNext()) {
                int n = child.getBounds().getBottom().y;
                graphics.drawLine(l, t + n, l + w, t + n);
            }
        }
        graphics.setLineStyle(Graphics.LINE_SOLID);
        // The tab's border runs down from (l+55, t) to (l+55, t+10), slants to (l+45, t+20), then
        // runs left to (l, t+20). It is drawn solid because the line style was reset after the
        // dashed separators.
        graphics.drawLine(l + HEADER_WIDTH, t, l + HEADER_WIDTH, t
                + HEADER_HEIGHT / 2);
        graphics.drawLine(l + HEADER_WIDTH, t + HEADER_HEIGHT / 2, l
                + HEADER_WIDTH - HEADER_HEIGHT / 2, t + HEADER_HEIGHT);
        graphics.drawLine(l + HEADER_WIDTH - HEADER_HEIGHT / 2, t
                + HEADER_HEIGHT, l, t + HEADER_HEIGHT);
        if (label != null) {
            Dimension extent = FigureUtilities.getTextExtents(label, getFont());
            graphics.setForegroundColor(ColorPalette.BLACK);
            graphics.setFont(getFont());
            // Centres the label in the tab: with a 31 by 14 pixel extent, i is (55 - 31 - 2) / 2 =
            // 11 and j is (20 - 14) / 2 = 3.
            int i = (HEADER_WIDTH - extent.width - 2) / 2;
            int j = (HEADER_HEIGHT - extent.height) / 2;
            graphics.drawText(label, l + i, t + j);
            // Restores the foreground colour saved at the start, since the label was drawn in
            // black.
            graphics.setForegroundColor(foregroundColor);
        }
    }

    public void outlineShape(Graphics graphics) {
        // there is no outline because it draw in fillShape method
    }

    public void setLabel(String lb) {
        label = lb;
    }

    @Override
    public void setBounds(org.eclipse.draw2d.geometry.Rectangle rect) {
        super.setBounds(rect);
    }
}
