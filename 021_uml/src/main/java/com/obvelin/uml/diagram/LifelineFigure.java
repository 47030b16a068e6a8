/*
 * Draws a sequence-diagram lifeline: a wrapping text label and a dashed vertical line down the
 * centre of the bounds, from below the label to three pixels above the bottom edge. The preferred
 * size starts at 100 wide by the default sequence height and only ever widens to fit the label
 * plus horizontal padding. The label shows either text passed to setLabelText or a stored text,
 * and once a stored text exists it takes over.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public abstract class LifelineFigure extends AbstractDiagramShape implements
        LabeledFigure {

    /**
     * Alternating on and off lengths for the lifeline stem: 14 pixels drawn, then 6 skipped.
     */
    private static final int[] DASH_PATTERN = new int[]{14, 6};

    private String text;
    /**
     * One shared mutable object: getPreferredSize returns this same instance and widens it in
     * place, so the width never shrinks when the label gets shorter.
     */
    public final Dimension preferredSize;
    /**
     * Top 5, left 10, bottom 5, right 5, giving 15 of horizontal padding and 10 of vertical
     * padding.
     */
    public static final Insets PADDING = new Insets(5, 10, 5, 5);
    public DiagramLabel textLabel;
    public Color fillColor = null;

    public LifelineFigure(String labelText) {
        preferredSize = new Dimension(100, SequenceItemSizeHelper.DEFAULT_HEIGHT);
        textLabel = new DiagramLabel();
        add(textLabel);
        textLabel.setTextWrap(true);
        setLabelText(labelText);
    }

    public Dimension getPreferredSize(int wHint, int hHint) {
        // With a label 120 wide, the needed width is 120 + 5 + 10 = 135, so the width grows from
        // 100 to 135; a later 50-wide label needs only 65, and the width stays 135.
        if (textLabel != null
                && this.preferredSize.width < textLabel.getPreferredSize().width
                        + PADDING.right + PADDING.left) {
            this.preferredSize.width = textLabel.getPreferredSize().width
                    + PADDING.right + PADDING.left;
        }
        return this.preferredSize;
    }

    public void fillShape(Graphics graphics) {
        // Despite its name, labelRight holds the vertical offset below the label, where the stem
        // starts.
        int labelRight = getLabelBottom();
        graphics.setFont(getFont());

        Rectangle r = getBounds();
        // The stem sits at the horizontal centre: bounds at x 20 with width 100 put it at x 70.
        int x = r.x + r.width / 2;
        int y = r.y + labelRight;

        graphics.setLineDash(DASH_PATTERN);
        graphics.drawLine(x, y, x, r.y + r.height - 3);
        // The solid style is restored so that later drawing with the same Graphics is not dashed.
        graphics.setLineStyle(Graphics.LINE_SOLID);
    }

    public int getLabelBottom() {
        Rectangle r = textLabel.getBounds();
        // Label bounds at y 0 with height 16 give 16 + 5 + 5 = 26, plus getIndex().
        return r.y + r.height + PADDING.top + PADDING.bottom + getIndex();
    }

    public int getCenterX() {
        Rectangle r = getBounds();
        return r.x + r.width / 2;
    }

    /**
     * Empty, so no outline is drawn; the only line is the stem from fillShape.
     */
    public void outlineShape(Graphics graphics) {
    }

    public String getLabelText() {
        return textLabel.getText();
    }

    public void setLabelText(String labelText) {
        this.textLabel.setText(labelText);
        // Once a stored text exists, the value just set is immediately replaced by that stored
        // text.
        if (text != null) {
            refreshLabel();
        }
    }

    public void setFont(Font f) {
        super.setFont(f);
        textLabel.setFont(f);
    }

    public String getLabel() {
        return textLabel.getText();
    }

    public Rectangle getLabelBounds() {
        // A copy is taken so the label's own bounds are left untouched. The translation goes to
        // absolute and then back into this figure's coordinates.
        Rectangle bounds = textLabel.getTextBounds().getCopy();
        textLabel.translateToAbsolute(bounds);
        translateToRelative(bounds);
        return bounds;
    }

    public String getStoredText() {
        return text;
    }

    public void setStoredText(String text) {
        this.text = text;
        // The label switches to this text at once, and later setLabelText calls will keep
        // reverting to it.
        refreshLabel();
    }

    public void refreshLabel() {
        textLabel.setText(text);
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public void setImage(Image smallIcon) {
        textLabel.setIcon(smallIcon);
    }

    public DiagramLabel getTextLabel() {
        return this.textLabel;
    }
}
