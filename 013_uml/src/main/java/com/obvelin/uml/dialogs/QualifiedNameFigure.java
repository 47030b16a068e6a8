package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * A QualifiedNameFigure is a rectangle with shadow showing a qualified name
 * 
 */
public class QualifiedNameFigure extends AbstractDiagramShape {

    private Dimension textSize;
    private String typeName;
    private String label;
    private String owner;

    /**
     * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
     */
    protected void fillShape(Graphics g) {
        // Draws a label in a frame with a shadow on the right and bottom edges. textSize and label
        // exist only after a font is set, so paint needs one.
        g.setFont(getFont());
        Rectangle r = this.bounds;
        g.fillRectangle(r.x, r.y, r.width - 1, r.height - 1);

        // center the name
        int shadow = this.getShadowSize();
        int marginW = 0;
        int marginH = 0;
        // Centers within the area left of and above the shadow. Example: width 100, text 60,
        // shadow 4 gives an 18 px offset.
        int x = (r.width - this.textSize.width - marginW - shadow) / 2 + this.bounds.x;
        int y = (r.height - this.textSize.height - marginH - shadow) / 2 + this.bounds.y;

        g.drawText(this.label, x, y);

        // Figure's frame
        g.drawRectangle(r.x, r.y, r.width - 1 - shadow, r.height - 1 - shadow);

        Color oldfg = g.getForegroundColor();
        Color oldbg = g.getBackgroundColor();
        ColorHelper.darken(oldfg);
        // Figure's shadow
        for (int i = 0; i < shadow; i++) {
            // Step i draws one right and one bottom line, i px beyond the frame edge.
            g.setForegroundColor(AbstractDiagramShape.getShadowColor(oldbg, i + 1, shadow + 1));
            g.drawLine(r.x + r.width - shadow + i, r.y + i, //
                    r.x + r.width - shadow + i, r.y + r.height - shadow + i);
            g.drawLine(r.x + i, r.y + r.height - shadow + i, //
                    r.x + r.width - shadow + i, r.y + r.height - shadow + i);
        }
        // Only the foreground changes in the loop, so only it needs restoring.
        g.setForegroundColor(oldfg);

    }

    /**
     * Prefered size
     * 
     * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
     */
    public Dimension getPreferredSize(int wHint, int hHint) {
        // Returns 40x40 until a font has been measured. After that, the text size plus 20 in each
        // direction.
        if (textSize == null) {
            return new Dimension(40, 40);
        }
        return textSize.getExpanded(20, 20);
    }

    /**
     * NO OP : there is no "normal" outline to the shape
     * 
     * @see org.eclipse.draw2d.Shape#outlineShape(org.eclipse.draw2d.Graphics)
     */
    protected void outlineShape(Graphics g) {
    }

    /**
     * @see org.eclipse.draw2d.Figure#setFont(org.eclipse.swt.graphics.Font)
     */
    public void setFont(Font f) {
        super.setFont(f);
        updateLabel();
    }

    /**
     * Does nothing until a font is set. Null parts become empty.
     */
    private void updateLabel() {
        if (getFont() == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        if (owner == null) {
            owner = ""; //$NON-NLS-1$
        }
        if (typeName == null) {
            typeName = ""; //$NON-NLS-1$
        }
        // The label holds only the owner and type parts, each skipped when empty. Example: owner P
        // and type T give " / P : T".
        if (!owner.equals("")) { //$NON-NLS-1$
            sb.append(" / ").append(owner); //$NON-NLS-1$
        }
        if (!typeName.equals("")) { //$NON-NLS-1$
            sb.append(" : ").append(typeName); //$NON-NLS-1$
        }
        this.label = sb.toString();
        this.textSize = FigureUtilities.getTextExtents(this.label, this.getFont());
    }

    /**
     * Set the typeName of this figure.
     * 
     * @param typeName
     *            The value to set.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
        updateLabel();
    }

    /**
     * Set the owner of this figure.
     * 
     * @param owner
     *            The value to set.
     */
    public void setOwner(String owner) {
        this.owner = owner;
        updateLabel();
    }

}
