/*
 * Draws a class box as a rounded rectangle with a stepped shadow, a centered title, a solid line
 * under the title, and dashed dividers between compartments that sit side by side or stacked. The
 * title and stereotype extents are measured with the current font and cached. setText,
 * setStereotype and setFont re-measure them, and the top margin and preferred size are derived
 * from those sizes. fillShape draws both the fill and the border, which is why outlineShape is
 * empty.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class ClassFigure extends AbstractDiagramShape implements LabeledFigure {

    private static final int TEXT_MARGIN = 3;

    private static final int CORNER_RADIUS = 20;

    private static final int HEADER_MARGIN = 3;

    /**
     * The right and bottom insets grow by getIndex() to leave room for the shadow. The top inset
     * is replaced in updateMargins once the title has been measured.
     */
    private final Insets margin = new Insets(TEXT_MARGIN,
            TEXT_MARGIN, TEXT_MARGIN + getIndex(), TEXT_MARGIN + getIndex());

    private int compartmentCount;

    /**
     * This single instance is returned by both getPreferredSize and getMinimumSize and is changed
     * in place by recalculateSize.
     */
    private final Dimension preferredSize = new Dimension();

    private Dimension stereotypeSize;

    private Dimension titleSize;

    private String text;

    private String stereotype;

    private boolean horizontal;
    
    public void fillShape(Graphics graphics) {

        graphics.setFont(getFont());

        // Sets the shadow depth: with getIndex() of 2, index is 3 and the loop paints three shade
        // layers.
        int index = getIndex() + 1;

        Rectangle r = bounds.getCopy();
        // The shape shrinks by index and then moves right and down by index, which leaves the
        // shadow room behind it.
        r.resize(-index, -index);

        // Both colors are saved because the shade loop overwrites them; they are restored before
        // the body is filled.
        Color oldForeground = graphics.getForegroundColor();
        Color oldBackground = graphics.getBackgroundColor();

        ColorUtil.register(oldForeground);
        r.translate(index, index);
        // Paints from the outermost layer inward, moving one pixel up and left between layers
        // except after the last one. With index 3, r is moved +3 and then back 2, so it ends one
        // pixel inside the bounds origin.
        for (int i = index - 1; i >= 0; i--) {
            Color c = AbstractDiagramShape.shadeColor(oldBackground, i + 1, index + 1);
            graphics.setBackgroundColor(c);
            graphics.setForegroundColor(c);
            graphics.fillRoundRectangle(r, CORNER_RADIUS, CORNER_RADIUS);
            if (i > 0) {
                r.translate(-1, -1);
            }
        }
        graphics.setForegroundColor(oldForeground);
        graphics.setBackgroundColor(oldBackground);
        
        // Shrinks by one more pixel so the rounded border stroke stays inside the shadowed area.
        r.resize(-1, -1);
        graphics.fillRoundRectangle(r, CORNER_RADIUS, CORNER_RADIUS);
        
        graphics.drawRoundRectangle(r, CORNER_RADIUS, CORNER_RADIUS);
        
        // Measures lazily when nothing has been measured yet, for example when no font was set
        // before the first paint.
        if (titleSize == null) {
            recalculateSize();
        }

        graphics.drawText(text, getTextLocation());

        // The separator sits below the top text margin, the title height and the header margin.
        int y = r.y + TEXT_MARGIN + HEADER_MARGIN + titleSize.height;

        graphics.drawLine(r.x, y, r.x + r.width, y);

        if (compartmentCount > 1) {
            graphics.setLineStyle(Graphics.LINE_DASH);
            if (horizontal) {
                // The divider lines take one pixel each. For example, with width 200, left 3,
                // right 5 and 3 compartments: (200-3-5-3)/3 is 63, so x starts at r.x+2 and the
                // dividers fall at r.x+66 and r.x+130.
                int compartmentWidth = (bounds.width - margin.left - margin.right - compartmentCount)
                        / compartmentCount;
                int x = r.x + margin.left - 1;
                int bottom = r.y + (bounds.height - index);
                for (int i = 1; i < compartmentCount; i++) {
                    x += compartmentWidth + 1;
                    graphics.drawLine(x, r.y + margin.top, x, bottom);
                }
            } else {
                // Same spacing rule as the horizontal layout, applied to the height below the
                // title margin.
                int compartmentHeight = (bounds.height - margin.top - margin.bottom - compartmentCount)
                        / compartmentCount;
                int add = compartmentHeight + 1;
                y = r.y + margin.top - 1;
                int right = r.x + (bounds.width - index);
                for (int i = 1; i < compartmentCount; i++) {
                    y += add;
                    graphics.drawLine(r.x, y, right, y);
                }
            }
            graphics.setLineStyle(Graphics.LINE_SOLID);
        }

    }

    private void updateMargins() {
        // Reserves a text margin above and below the title plus the header margin; a title 12
        // pixels high gives 6+12+3 = 21.
        margin.top = 2 * TEXT_MARGIN + titleSize.height + HEADER_MARGIN;
    }

    public int getCompartments() {
        return compartmentCount;
    }

    public Dimension getPreferredSize(int wHint, int hHint) {
        return preferredSize;
    }

    public void outlineShape(Graphics graphics) {
    }

    public void setCompartments(int compartments) {
        compartmentCount = compartments;
    }

    public void setText(String txt) {
        this.text = txt;
        // Measuring needs a font; if none is set yet, setFont measures later.
        if (font != null) {
            recalculateSize();
        }
    }

    public void setFont(Font f) {
        super.setFont(f);
        recalculateSize();
    }

    private void recalculateSize() {
        // Null text becomes an empty string so that measuring and drawText get a string. The
        // stereotype is measured as it is.
        if(text == null){
            text = "";
        }
        titleSize = FontMetricsUtil.getTextExtents(text, font);
        stereotypeSize = FontMetricsUtil.getTextExtents(stereotype, font);
        updateMargins();
        // For example, a title 80 wide with left 3 and right 5 gives max(88, stereotype width) +
        // 16 = 104, unless the stereotype is wider than 88.
        preferredSize.width = Math.max(titleSize.width + margin.left
                + margin.right, stereotypeSize.width)
                + 2 * (margin.left + margin.right);
        // The height allows twice the title height (or the stereotype height if larger), plus the
        // top margin and three bottom margins.
        preferredSize.height = Math.max(2 * titleSize.height,
                stereotypeSize.height)
                + margin.top + 3 * margin.bottom;
    }

    public Dimension getMinimumSize(int wHint, int hHint) {
        return getPreferredSize(wHint, hHint);
    }

    public void setStereotype(String stereotype) {
        this.stereotype = stereotype;
        if (font != null) {
            recalculateSize();
        }
    }

    public Insets getMargin() {
        return margin;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    private Point getTextLocation() {
        Rectangle r = bounds;
        int index = getIndex();
        // Centers the title within the width less the shadow depth, so it centers over the box
        // body and not over the shadow.
        int x = r.x + (r.width - titleSize.width - index) / 2;
        int y = r.y + TEXT_MARGIN;
        Point textLocation = new Point(x, y);
        return textLocation;
    }

    public Rectangle getLabelBounds() {
        return new Rectangle(getTextLocation(), titleSize);
    }

    public String getLabel() {
        return text;
    }

}
