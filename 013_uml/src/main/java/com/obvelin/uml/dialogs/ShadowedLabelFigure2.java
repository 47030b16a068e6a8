package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Rounded rectangle with a drop shadow and centered text.
 */
public class ShadowedLabelFigure2 extends AbstractDiagramShape implements TextHolder {
	
	/**
	 * Never null: setText maps null to "".
	 */
	private String text = "";
	/**
	 * Stays null until a font is set, since the text can only be measured with one.
	 */
	private Dimension textSize;
	private static final int INSET = 10;
	private static final int CORNER_RADIUS = 30;

	protected void fillShape(Graphics graphics) {
		// One pixel more than the shadow depth: with depth 2, layers are filled at offsets 3, 2
		// and 1 and the shape is drawn over the last one.
		int shadow = getShadowDepth() + 1;
		Rectangle r = bounds.getCopy();
		r.resize(-shadow, -shadow);
		
		Color foreground = graphics.getForegroundColor();
		Color background = graphics.getBackgroundColor();
		ColorHelper.darker(foreground);
		r.translate(shadow, shadow);
		
		// Layers are filled from the farthest offset inwards, each step moving one pixel up and
		// left, so nearer layers paint over farther ones.
		for (int i = shadow - 1; i >= 0; i--) {
			Color dropColor = AbstractDiagramShape.shadeColor(background, i + 1, shadow + 1);
			graphics.setBackgroundColor(dropColor);
			graphics.setForegroundColor(dropColor);
			graphics.fillRoundRectangle(r, CORNER_RADIUS, CORNER_RADIUS);
			if (i > 0) {
				r.translate(-1, -1);
			}
		}
		
		// Restore the colors saved before the shadow so the shape and text use the caller's
		// colors.
		graphics.setForegroundColor(foreground);
		graphics.setBackgroundColor(background);
		
		// draw the figure
		r.resize(-1, -1);
		graphics.fillRoundRectangle(r, CORNER_RADIUS, CORNER_RADIUS);
		graphics.drawRoundRectangle(r, CORNER_RADIUS, CORNER_RADIUS);
		
		// draw the text
		graphics.drawText(text, getTextOrigin());
	}

	private Point getTextOrigin() {
		int shadow = getShadowDepth();
		int tx = bounds.x + (bounds.width - textSize.width - shadow) / 2;
		int ty = bounds.y + (bounds.height - textSize.height - shadow) / 2;
		return new Point(tx, ty);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		// An empty size lets layout run before any font is set.
		if (textSize == null)
			textSize = new Dimension();
		return new Dimension(textSize.width + 2 * INSET + 10, textSize.height + INSET);
	}

	public void setText(String txt) {
		if (txt == null)
			txt = "";
		this.text = txt;
		updateTextSize();
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateTextSize();
	}

	private void updateTextSize() {
		if (getFont() != null) {
			textSize = FigureUtilities.getTextExtents(text, getFont());
		}
	}

	public Rectangle getTextBounds() {
		return new Rectangle(getTextOrigin(), textSize);
	}

	public String getText() {
		return text;
	}

	protected void outlineShape(Graphics graphics) {
	}
}
