package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * A draw2d figure that draws a square-like shape with a title name.
 */
public class NamedShapeFigure2 extends ShapeFigureBase implements
		Sizeable, GraphicalElementMarker {
	/** label text */
	private String labelText;

	/** text size */
	private Dimension textSize;

	/** text padding */
	private static final int TEXT_PADDING = 3;

	/** insets */
	private Insets padding = new Insets(0, 0, 0, 0);

	/**
	 * <code>fillShape</code> fill this shape.
	 * 
	 * @param graphics
	 *            graphics context
	 */
	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		// Draws one pixel inside the bounds. For example, bounds (0,0,60,25) fill (1,1,58,23) with
		// the title at (4,4).
		Rectangle b = bounds;
		int l = b.x + 1;
		int t = b.y + 1;
		graphics.fillRectangle(l, t, b.width - 2, b.height - 2);
		graphics.drawText(labelText, l + TEXT_PADDING, t + TEXT_PADDING);
		// Top padding is updated on each paint to 3 plus the text height, so content is placed
		// below the title.
		padding.top = TEXT_PADDING + textSize.height;
	}

	/**
	 * getPreferredSize
	 * 
	 * @return preferred size
	 * @param wHint
	 *            width hint
	 * @param hHint
	 *            height hint
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// A fixed 60 x 25, ignoring both hints and the title length.
		return new Dimension(60, 25);
	}

	/**
	 * outlineShape
	 * 
	 * @param graphics
	 *            the graphics context
	 */
	public void outlineShape(Graphics graphics) {
		Rectangle b = bounds;
		graphics.drawRectangle(b.x + 1, b.y + 1, b.width - 2, b.height - 2);
	}

	/**
	 * @param labelText
	 *            The labelText to set.
	 */
	public void setLabelText(String labelText) {
		// A null title is stored as an empty string.
		if (labelText == null)
			labelText = ""; //$NON-NLS-1$
		this.labelText = labelText;
		updateTextSize();
	}

	/**
	 * @see org.eclipse.draw2d.IFigure#setFont(Font)
	 */
	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateTextSize();
	}

	private void updateTextSize() {
		Font f = getFont();
		// Text size is measured only once both font and text are set, so the two setters can be
		// called in either order.
		if (f != null && labelText != null)
			textSize = FigureUtilities.getTextExtents(labelText, f);
	}

	/**
	 * <code>getContentInsets</code> return padding.
	 * 
	 * @return padding
	 */
	public Insets getContentInsets() {
		return padding;
	}

	/**
	 * <code>getTitleText</code>
	 * 
	 * @return title text
	 */
	public String getTitleText() {
		return labelText;
	}

	/**
	 * <code>getHeaderBounds</code>
	 * 
	 * @return header bounds
	 */
	public Rectangle getHeaderBounds() {
		Rectangle result = getBounds();
		// The header starts 3 pixels right and 3 pixels down from the figure's origin and has the
		// measured text size.
		return new Rectangle(result.getLocation().translate(TEXT_PADDING,
				TEXT_PADDING), textSize);
	}
}
