package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GraphicsUtil;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Figure that represents a classifier.
 */
public class ClassifierNodeFigure extends ShapeFigureBase implements
		GraphicalElementMarker {

	/**
	 * Holds the text
	 */
	private String text;

	/**
	 * Holds the padding
	 */
	private final Insets padding = new Insets(3, 3,
			3 + getSpacing(), 3
					+ getSpacing());

	/**
	 * Holds the margins
	 */
	private final static int MARGIN = 3;

	/**
	 * Holds the arc size
	 */
	private final static int ARC_SIZE = 20;

	/**
	 * Holds the text size
	 */
	private Dimension textSize;

	/**
	 * Holds the subtitle size
	 */
	private Dimension subtitleSize;

	/**
	 * Holds the number of compartments, separated by dashed lines.
	 */
	private int compartmentCount;

	/**
	 * Holds the subtitle
	 */
	private String subtitle;

	/**
	 * Holds the shadow width
	 */
	private static final int SHADOW_WIDTH = 3;

	/**
	 * Holds whether it is horizontal or vertical
	 */
	private boolean horizontal;

	/**
	 * Holds the preferred size
	 */
	private final Dimension preferredSize = new Dimension();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.obvelin.uml.diagram.ShapeFigureBase#fillShape(org.eclipse.draw2d
	 * .Graphics)
	 */
	@Override
	public void fillShape(Graphics g) {
		g.setFont(getFont());

		// The shadow is one pixel wider than the spacing. For example, spacing 2 gives a shadow
		// width of 3.
		int shadowWidth = getSpacing() + 1;

		// The body is shrunk by the shadow width and shifted by it. The loop then draws one layer
		// per pixel, stepping up-left.
		Rectangle r = bounds.getCopy();
		r.resize(-shadowWidth, -shadowWidth);

		Color outlineColor = g.getForegroundColor();
		Color fillColor = g.getBackgroundColor();
		Color shadowColor = ColorUtil.darker(outlineColor);

		r.translate(shadowWidth, shadowWidth);

		// With width w and shadow width 3, the layers sit at offsets 3, 2 and 1, each w-3 wide.
		// The shape below sits at offset 1 and is w-4 wide, leaving a 3-pixel shadow at the
		// bottom-right.
		for (int j = shadowWidth - 1; j >= 0; j--) {
			Color color = ShapeFigureBase.scaleColor(fillColor, j + 1,
					shadowWidth + 1);
			g.setBackgroundColor(color);
			g.setForegroundColor(color);
			g.fillRoundRectangle(r, ClassifierNodeFigure.ARC_SIZE,
					ClassifierNodeFigure.ARC_SIZE);
			if (j > 0)
				r.translate(-1, -1);
		}

		g.setForegroundColor(outlineColor);
		g.setBackgroundColor(fillColor);

		r.resize(-1, -1);
		g.fillRoundRectangle(r, ClassifierNodeFigure.ARC_SIZE,
				ClassifierNodeFigure.ARC_SIZE);
		g.drawRoundRectangle(r, ClassifierNodeFigure.ARC_SIZE,
				ClassifierNodeFigure.ARC_SIZE);

		// General drawing.
		if (textSize == null) {
			recomputeSize();
		}

		Point p2 = computeTextLocation();

		g.drawText(text, p2);

		// computing the translation point of header size.
		int yTranslation = r.y + ClassifierNodeFigure.MARGIN
				+ ClassifierNodeFigure.MARGIN + textSize.height;

		// drawing a separator below the title name
		g.drawLine(r.x, yTranslation, r.x + r.width, yTranslation);

		// drawing first children compartment.
		if (compartmentCount > 1) {
			g.setLineStyle(SWT.LINE_DASH);
			int childrenCompartmentSize, yTmp;
			if (horizontal) {
				// For example, width 200, padding 3 left and 5 right, and 3 compartments gives
				// (200-8-3)/3 = 63, putting the lines at r.x+66 and r.x+130.
				childrenCompartmentSize = (bounds.width - padding.left
						- padding.right - 1 * compartmentCount)
						/ compartmentCount;
				yTmp = r.x + padding.left - 1;
				int yMaxLine = r.y + (bounds.height - shadowWidth);
				for (int i = 1; i < compartmentCount; i++) {
					yTmp += childrenCompartmentSize + 1;
					g.drawLine(yTmp, r.y + padding.top, yTmp, yMaxLine);
				}
			} else {
				childrenCompartmentSize = (bounds.height - padding.top
						- padding.bottom - 1 * compartmentCount)
						/ compartmentCount;
				yTmp = r.y + padding.top - 1;
				int xMaxLine = r.x + (bounds.width - shadowWidth);
				for (int i = 1; i < compartmentCount; i++) {
					yTmp += childrenCompartmentSize + 1;
					g.drawLine(r.x, yTmp, xMaxLine, yTmp);
				}
			}
			// Restores solid lines so later drawing is not dashed.
			g.setLineStyle(SWT.LINE_SOLID);
		}
	}

	/**
	 * Updates the padding
	 */
	private void updatePadding() {
		// Three margins plus the title height (9+h) put the compartments just below the title
		// separator at 6+h.
		padding.top = ClassifierNodeFigure.MARGIN + ClassifierNodeFigure.MARGIN
				+ textSize.height + ClassifierNodeFigure.MARGIN;
	}

	/**
	 * Gets the compartment count.
	 * 
	 * @return int the compartment count
	 */
	public int getCompartmentCount() {
		return compartmentCount;
	}

	/**
	 * Sets the compartment count
	 * 
	 * @param compartmentCount
	 *            - the new compartment count
	 */
	public void setCompartmentCount(int compartmentCount) {
		this.compartmentCount = compartmentCount;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		// FIXME: This method always return one fixed Dimension. It's OK for a
		// simple rectangle, as always.
		return preferredSize;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.obvelin.uml.diagram.ShapeFigureBase#outlineShape(org.eclipse.draw2d
	 * .Graphics)
	 */
	@Override
	public void outlineShape(Graphics g) {
		// Nothing to do.
	}

	/**
	 * Sets the text
	 * 
	 * @param text
	 *            - the new text
	 */
	public void setText(String text) {
		this.text = text;

		// Without a font the size is measured later, by setFont or the first paint.
		if (font != null) {
			recomputeSize();
		}
	}

	/**
	 * @param f
	 */
	@Override
	public void setFont(Font f) {
		super.setFont(f);
		recomputeSize();
	}

	/**
	 * Re-computes the size.
	 */
	private void recomputeSize() {

		// A null title is stored as an empty string so it can be measured and drawn.
		if (text == null) {
			text = "";
		}
		textSize = GraphicsUtil.textDimension(text, font);
		subtitleSize = GraphicsUtil.textDimension(subtitle, font);

		// padding.top must be current before the height below uses it.
		updatePadding();
		// For example, text width 80, subtitle 50 and padding 3/5 give width max(88, 50) + 16 =
		// 104.
		preferredSize.width = Math.max(textSize.width + padding.left
				+ padding.right, subtitleSize.width)
				+ 2 * (padding.left + padding.right);
		// For example, text height 15, subtitle height 15, top 24 and bottom 5 give height max(30,
		// 15) + 24 + 15 = 69.
		preferredSize.height = Math.max(2 * textSize.height,
				subtitleSize.height)
				+ padding.top + 3 * padding.bottom;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.IFigure#getMinimumSize(int, int)
	 */
	@Override
	public Dimension getMinimumSize(int wHint, int hHint) {
		// The minimum equals the preferred size, so the figure never shrinks below it.
		return getPreferredSize(wHint, hHint);
	}

	/**
	 * Sets the subtitle
	 * 
	 * @param newSubtitle
	 *            - the new subtitle
	 */
	public void setSubtitle(String newSubtitle) {
		this.subtitle = newSubtitle;

		if (font != null) {
			recomputeSize();
		}
	}

	/**
	 * Gets the padding
	 * 
	 * @return Insets the padding
	 */
	public Insets getPadding() {
		// Returns the live insets, which recomputeSize changes in place.
		return padding;
	};

	/**
	 * Determines whether it is horizontal or vertical
	 * 
	 * @return boolean whether it is horizontal or vertical
	 */
	public boolean isHorizontal() {
		return horizontal;
	}

	/**
	 * Sets the horizontal (true or false)
	 * 
	 * @param horizontal
	 *            - the new horizontal (true or false)
	 */
	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	/**
	 * Computes the text location
	 * 
	 * @return Point the text location
	 */
	private Point computeTextLocation() {
		Rectangle r = this.bounds;
		int shadow = getSpacing();
		// Centers the title in the width minus the shadow. For example, width 104, text 80 and
		// spacing 2 give x = r.x + 11.
		int x = r.x + (r.width - textSize.width - shadow) / 2;
		int y = r.y + ClassifierNodeFigure.MARGIN;
		return new Point(x, y);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.diagram.GraphicalElementMarker#getHeaderBounds()
	 */
	public Rectangle getHeaderBounds() {
		// Requires that the size has already been measured, since textSize is used directly.
		Point position = computeTextLocation();
		return new Rectangle(position, textSize);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.diagram.GraphicalElementMarker#getTitleText()
	 */
	public String getTitleText() {
		return this.text;
	}
}
