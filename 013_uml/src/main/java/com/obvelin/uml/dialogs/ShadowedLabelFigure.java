/*
 * Paints a stereotype line above the name, inside a frame with a stepped drop shadow, sized from
 * the metrics kept by StereotypedLabelFigure. fillShape draws the shadow layers from the outermost
 * inward, then the frame, then both centered text lines, recording the name's position through
 * setOrigin so getHeaderBounds matches what was painted.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ShadowedLabelFigure extends StereotypedLabelFigure {

    /**
     * @see AbstractDiagramShape#fillShape(Graphics)
     */
    protected void fillShape(Graphics g) {
        g.setFont(getFont());
        // One more shadow step than the shadow size; with a shadow size of 3 there are 4 layers
        // and the frame shrinks by 4 each way.
        int shadowSize = getShadowSize() + 1;
        Rectangle r = bounds.getCopy();
        r.resize(-shadowSize, -shadowSize);

        Color oldfg = g.getForegroundColor();
        Color oldbg = g.getBackgroundColor();
        ColorHelper.darken(oldfg);

        Rectangle shadowBounds = r.getCopy();
        shadowBounds.translate(shadowSize, shadowSize);
        // Layers start offset by shadowSize and move one pixel up-left each step except the last;
        // with 4 layers the last fill starts 1 pixel from r's corner.
        for (int i = shadowSize - 1; i >= 0; i--) {
            Color shadowColor = AbstractDiagramShape.getShadowColor(oldbg, i + 1, shadowSize + 1); 
            g.setBackgroundColor(shadowColor);
            g.setForegroundColor(shadowColor);
            g.fillRectangle(shadowBounds);
            if (i > 0) shadowBounds.translate(-1, -1);
        }
        
        // Restore the graphics
        g.setForegroundColor(oldfg);
        g.setBackgroundColor(oldbg);
        // Shrinks the last shadow layer by one pixel so the frame's outline fits within it.
        shadowBounds.resize(-1, -1);
        
        // Draw the frame
        g.fillRectangle(shadowBounds);
        g.drawRectangle(shadowBounds);
        
        // Write the stereotype
        int x1 = r.x + (r.width - stereotypeSize.width - getShadowSize()) / 2 + 1;
        int y1 = r.y + 1;
        g.drawText(stereotype, x1, y1);
        
        // Write the name
        x1 = r.x + (r.width - displayTextSize.width - getShadowSize()) / 2 + 1;
        y1 = y1 + stereotypeSize.height + gap;
        // Records where the name is drawn so getHeaderBounds returns the painted text area.
        setOrigin(x1, y1);
        g.drawText(displayText, x1, y1);
    }

    /**
     * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
     */
    public Dimension getPreferredSize(int wHint, int hHint) {
        // Width fits the wider text line; height stacks both lines, with twice the gap and the
        // shadow added to each.
        int w = Math.max(stereotypeSize.width, displayTextSize.width) + 2 * gap + getShadowSize();    
        int h = displayTextSize.height + stereotypeSize.height + 2 * gap + getShadowSize();    
        return new Dimension(w, h);
    }

    
}
