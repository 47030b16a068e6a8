/*
 * Shows a class name compartment: the name, an optional qualifier after " / " and an optional type
 * after " : ", centered and underlined. updateText rebuilds displayText and its measured textSize,
 * getTextLocation places that measured text, and paintText draws it with the underline; getLabel
 * leaves out the type.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;

/**
 * The class's name figure
 * <pre>+-------+
 * |		|
 * |	Name|
 * |-------|
 * </pre>
 */
public class NameCompartmentFigure extends BaseLabelFigure {
    private String qualifier;

    /**
     * @see com.obvelin.uml.dialogs.BaseLabelFigure#getTextLocation()
     */
    protected Point getTextLocation() {
        // Centers text in the space left after the shadow and, when indented, an 8-pixel delta;
        // e.g. width 100, text width 40, shadow 4 and delta 8 give x = bounds.x + 24, and the
        // delta also shifts y down by 8.
        int shadow = this.getShadowSize();
        int delta = 0;
        if (indent && !suppressIndent) {
            delta = 8;
        }
        int x = (bounds.width - textSize.width - delta - shadow) / 2 + this.bounds.x;
        int y = delta + (bounds.height - textSize.height - delta - shadow) / 2 + this.bounds.y;
        return new Point(x, y);
    }

    /**
     * @see com.obvelin.uml.dialogs.BaseLabelFigure#paintText(org.eclipse.draw2d.Graphics, org.eclipse.draw2d.geometry.Point)
     */
    protected void paintText(Graphics g, Point x) {
        g.drawText(displayText, x.x, x.y);
        // Moves the caller's Point down by the text height so the line sits under the text; the
        // Point passed in is changed.
        x.y += textSize.height;
        g.drawLine(x.x, x.y, x.x + textSize.width, x.y);
    }

    /**
     * @see com.obvelin.uml.dialogs.BaseLabelFigure#updateText()
     */
    protected void updateText() {
        // Without a font the text cannot be measured, so displayText and textSize keep their
        // previous values.
        if (getFont() == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        // Null parts become empty strings so the checks below, and later getLabel, can call equals
        // on them.
        if (name == null) {
            name = ""; //$NON-NLS-1$
        }
        if (qualifier == null) {
            qualifier = ""; //$NON-NLS-1$
        }
        if (typeName == null) {
            typeName = ""; //$NON-NLS-1$
        }
        if (!name.equals("")) { //$NON-NLS-1$
            sb.append(name);
        }
        if (!qualifier.equals("")) { //$NON-NLS-1$
            sb.append(" / ").append(qualifier); //$NON-NLS-1$
        }
        if (!typeName.equals("")) { //$NON-NLS-1$
            sb.append(" : ").append(typeName); //$NON-NLS-1$
        }
        this.displayText = sb.toString();
        this.textSize = FigureUtilities.getTextExtents(this.displayText, this.getFont());
    }

    /**
     * Sets the qualifier shown after the name.
     */
    public void setQualifier(String newQualifier) {
        this.qualifier = newQualifier;
        updateText();
    }

    /**
     * @see com.obvelin.uml.dialogs.BaseLabelFigure#getLabel()
     */
    public String getLabel() {
        String displayText = ""; //$NON-NLS-1$
        if (!name.equals("")) { //$NON-NLS-1$
            displayText = name;
        }
        if (!qualifier.equals("")) { //$NON-NLS-1$
            displayText += " / " + qualifier; //$NON-NLS-1$
        }
        return displayText;
    }

}
