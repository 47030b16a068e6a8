package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * A figure with a start label and an end label.
 */
public class SplitLabelFigure extends ShapeFigureBase implements ElementMarker {

    private UnderlinedLabel startLabel = new UnderlinedLabel();
    /**
     * The end label shows the text "end" until setEndText replaces it.
     */
    private UnderlinedLabel endLabel = new UnderlinedLabel("end"); //$NON-NLS-1$

    /**
     * Constructor
     */
    public SplitLabelFigure() {
	this.add(startLabel);
	this.add(endLabel);
	// Opaque labels paint their own background, which is why setBackgroundColor passes the color
	// on to both.
	startLabel.setOpaque(true);
	endLabel.setOpaque(true);
    }

    /**
     * Set icon to left end
     * 
     * @param icon
     *        the image icon
     */
    @Override
    public void setIcon(Image icon) {
	// Only the start label gets the icon, placed left of its text.
	getStartLabel().setIcon(icon);
	getStartLabel().setIconAlignment(PositionConstants.LEFT);
    }

    /**
     * Set text to left end.
     * 
     * @param text
     */
    public void setStartText(String text) {
	startLabel.setText(text);
    }

    /**
     * Set the underline state of both labels.
     * 
     * @param enabled
     */
    public void setLabelsEnabled(boolean enabled) {
	startLabel.setUnderlined(enabled);
	endLabel.setUnderlined(enabled);
    }

    /**
     * Returns the startLabel.
     * 
     * @return Label
     */
    public Label getStartLabel() {
	return startLabel;
    }

    /**
     * Set text to right end.
     * 
     * @param text
     */
    public void setEndText(String text) {
	endLabel.setText(text);
    }

    /**
     * Set background color.
     * 
     * @param color
     *        the background color
     */
    @Override
	public void setBackgroundColor(Color color) {
	super.setBackgroundColor(color);
	// Without this, the opaque labels would keep their old color over the new figure fill.
	startLabel.setBackgroundColor(color);
	endLabel.setBackgroundColor(color);
    }

    /**
     * Fill shape.
     * 
     * @param graphics
     *        the graphic engine
     */
    public void fillShape(Graphics graphics) {
	// Fills the whole bounds; outlineShape draws nothing, so the figure has no border line.
	graphics.fillRectangle(bounds);
    }

    /**
     * outline shape.
     * 
     * @param graphics
     *        the graphic engine
     */
    public void outlineShape(Graphics graphics) {
    }
}
