/*
 * Rectangular draw2d figure that shows a single text string three pixels in from its top-left
 * corner. The text's extent is measured whenever the text or the font changes and kept in
 * textSize. getLabelBounds uses that size to place the label, and fillShape uses it to move the
 * top text inset below the text. The preferred size is a fixed 60 by 25 whatever hints are passed.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

public class TextBoxFigure extends AbstractDiagramShape implements HasInsets, LabeledFigure {
    private String text;
    private Dimension textSize;

    private final static int PADDING = 3;
    /**
     * The top inset is set during painting to PADDING plus the text height, for example 3 + 15 =
     * 18 for a text 15 pixels high, while the other sides stay 0.
     */
    private Insets textInsets = new Insets(0, 0, 0, 0);

    public void fillShape(Graphics graphics) {
        graphics.setFont(getFont());
        Rectangle bounds = this.bounds;
        // The fill is inset one pixel on each side, the same rectangle outlineShape draws, and the
        // text is drawn three pixels further in.
        int x = bounds.x + 1;
        int y = bounds.y + 1;
        int w = bounds.width - 2;
        int h = bounds.height - 2;
        graphics.fillRectangle(x, y, w, h);
        graphics.drawText(text, x + 3, y + 3);
        if (textSize == null)
            updateTextSize();
        textInsets.top = PADDING + textSize.height;
    }
    public Dimension getPreferredSize(int hint, int hint2) {
    	return new Dimension(60,25);
    }
    
    public void outlineShape(Graphics graphics) {
        int x = bounds.x;
        int y = bounds.y;
        int w = bounds.width;
        int h = bounds.height;
        graphics.drawRectangle(x + 1, y + 1, w - 2, h - 2);
    }
    
    public void setText(String text) {
        // Null is stored as an empty string, so later measuring and drawing get a string.
        if (text == null) {
            text = "";
        }
        this.text = text;
        updateTextSize();
    }

    public void setFont(Font font) {
        super.setFont(font);
        updateTextSize();
    }

    /**
     * textSize stays null until both text and font are set; fillShape and getLabelBounds measure
     * it on first use if it is still null.
     */
    private void updateTextSize() {
        Font font = getFont();

        // if font or text has not been set, then return
        if (font == null || text == null)
            return;

        textSize = FigureUtilities.getTextExtents(text, font);
    }

    public Insets getTextInsets() {
        return textInsets;
    }

    public String getLabel() {
        return text;
    }

    public Rectangle getLabelBounds() {
        Rectangle bounds = getBounds();
        if (textSize == null)
            updateTextSize();
        // The label box starts PADDING pixels right of and below the figure's top-left corner and
        // has the measured size of the text.
        return new Rectangle(bounds.getLocation().translate(PADDING, PADDING), textSize);
    }

}
