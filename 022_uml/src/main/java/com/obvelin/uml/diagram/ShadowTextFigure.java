/*
 * Draws text centred on a rounded rectangle with a stepped shadow toward its lower right, and
 * sizes the figure from the measured text plus fixed padding. The text is measured again whenever
 * the text or the font changes, but only once a font is set, so size and text position follow the
 * last measurement.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class ShadowTextFigure extends ShapeFigureBase implements GraphicalElementMarker {

	
	private static final int PADDING = 10;
	private String text = "";
	private Dimension textSize;

	private static final int ARC_SIZE = 30;

	/**
	 * With spacing 2 the shadow width is 3. Layers are filled at offsets 3, 2 and 1 with color
	 * scale arguments 3/4, 2/4 and 1/4. The body is then filled and outlined at offset 1, shrunk
	 * by the shadow width plus one.
	 */
	public void fillShape(Graphics graphics) {
		int shadowWidth = getSpacing() + 1;

		Rectangle newBounds = bounds.getCopy();
		newBounds.resize(-shadowWidth, -shadowWidth);
		
		Color fg_saved = graphics.getForegroundColor();
		Color bg_saved = graphics.getBackgroundColor();
		
		ColorUtil.darker(fg_saved);

		newBounds.translate(shadowWidth, shadowWidth);
		for (int i = shadowWidth - 1; i >= 0; i--) {
			Color c = scaleColor(bg_saved, i + 1, shadowWidth + 1);
			graphics.setBackgroundColor(c);
			graphics.setForegroundColor(c);
			graphics.fillRoundRectangle(newBounds, ARC_SIZE, ARC_SIZE);
			if (i > 0)
				newBounds.translate(-1, -1);
		}
		graphics.setForegroundColor(fg_saved);
		graphics.setBackgroundColor(bg_saved);
		newBounds.resize(-1, -1);
		graphics.fillRoundRectangle(newBounds, ARC_SIZE, ARC_SIZE);
		graphics.drawRoundRectangle(newBounds, ARC_SIZE, ARC_SIZE);

		graphics.drawText(text, getTextLocation());
	}

	private Point getTextLocation() {
		int shadowWidth = getSpacing();

		int x = bounds.x + (bounds.width - textSize.width - shadowWidth) / 2;
		int y = bounds.y + (bounds.height - textSize.height - shadowWidth) / 2;
		return new Point(x, y);
	}

	/**
	 * Text width plus three paddings, and text height plus one padding. Before any measurement
	 * this falls back to an empty size, which gives 30 by 10.
	 */
	public Dimension getPreferredSize(int hint, int hint2) {
		if (textSize == null) {
			textSize = new Dimension();
		}
		return new Dimension(textSize.width + PADDING + PADDING + PADDING,
				textSize.height + PADDING);
	}

	public void outlineShape(Graphics graphics) {
	}

	public void setText(String label) {
		if (label == null) {
			label = "";
		}
		text = label;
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
	
	public Rectangle getHeaderBounds() {
		return new Rectangle(getTextLocation(), textSize);
	}
	public String getTitleText() {
		return text;
	}
}
