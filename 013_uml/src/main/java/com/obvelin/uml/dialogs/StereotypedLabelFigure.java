package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import com.obvelin.uml.diagram.GraphicalElementMarker;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * A figure holding text and stereotype which knows how to calculate its size
 * and its label bounds.
 *
 */
public abstract class StereotypedLabelFigure extends AbstractDiagramShape implements GraphicalElementMarker {
    /**
     * Name
     */
    protected String name;
    
    /**
     * Calculated text
     */
    protected String displayText;

    /**
     * Holds the position of the last painted text, which subclasses set through setOrigin.
     * getHeaderBounds reads it.
     */
    private Point origin = new Point();
    /**
     * The sizes start at 0x0, so size calculations work before any font is set.
     */
    protected Dimension displayTextSize = new Dimension();

    protected String stereotype;
    protected Dimension stereotypeSize = new Dimension();

    protected static final int gap = 2;

    /**
     * Sets the name shown by this figure
     */
    public void setLabel(String newText) {
        if (newText == null) {
            newText = ""; //$NON-NLS-1$
        }
        this.name = newText;
        updateMetrics();
    }

    /**
     * Sets the label displayed on top of the shadowed box
     */
    public void setStereotype(String text) {
        // A non-empty stereotype is passed through TextUtil.formatStereotype. A null or empty one
        // is stored as empty.
        if (text != null && !text.equals("")) { //$NON-NLS-1$
            text = TextUtil.formatStereotype(text);
        } else {
            text = ""; //$NON-NLS-1$
        }
        this.stereotype = text;
        updateMetrics();
    }

    /**
     * @see org.eclipse.draw2d.Figure#setFont(Font)
     */
    public void setFont(Font f) {
        super.setFont(f);
        updateMetrics();
    }

    protected void setOrigin(int x, int y) {
        origin.setLocation(x, y);
    }

    /**
     * Every setter ends here. updateDisplayText runs first, so the subclass text is what gets
     * measured. Without a font, the sizes keep their earlier values.
     */
    protected final void updateMetrics() {
        updateDisplayText();
        Font font = getFont();
        if (font == null) {
            return;
        }
        if (displayText != null) {
            displayTextSize = FigureUtilities.getTextExtents(displayText, font);
        }
        if (stereotype != null) {
            stereotypeSize = FigureUtilities.getTextExtents(stereotype, font);
        }
    }
    
    /**
     * Call this function to perform computational tasks involved in updating
     * the display text. An inheriting subclass may override this method to set
     * the value of <i>displayText</i> which will be used in the displayed text
     * of the figure.
     */
    protected void updateDisplayText() {
        // By default the displayed text is the name.
        displayText = name;
    }

    /**
     * NO OP : there is no "normal" outline to the shape
     */
    protected void outlineShape(Graphics g) {
    }

    /**
     * @return The text displayed by this figure
     */
    public String getTitleText() {
        return displayText;
    }

    /**
     * Returns the label bounds
     */
    public Rectangle getHeaderBounds() {
        // Reflects where the text was last painted, not where it will be next.
        return new Rectangle(origin, displayTextSize);
    }
}
