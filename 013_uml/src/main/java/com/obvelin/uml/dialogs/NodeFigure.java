/*
 * Paints a UML node as an oblique box with a blended shadow, plus the stereotype and "name : type"
 * centred on its front face. setBounds rebuilds the outline polygon, which fillShape shifts for
 * the shadow and must return to its start. fillShape also writes insets.top, so content insets
 * reflect the last paint.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class NodeFigure extends StereotypedLabelFigure implements
		InsetsProvider, PointsProvider {
	static final int MARGIN = 20;
	/**
	 * Top is MARGIN until painted. Bottom is getGap(), and right is MARGIN plus getGap() plus one,
	 * with getGap() read once at creation.
	 */
	private final Insets insets = new Insets(MARGIN, 0, getGap(), MARGIN
			+ getGap() + 1);
	private PointList outline = new PointList(5);
	private String type;
	private boolean showSeparator;

	protected void fillShape(Graphics graphics) {
		Rectangle insetRect = bounds.getCopy();

		int gap = getGap();
		insetRect.resize(-1 - gap, -1 - gap);
		// outline is kept state also returned by getOutline, so every shift is balanced: +gap+1
		// here, -1 per pass, and -1 before the fill. With gap 2, the shadow is stroked at offsets
		// 2 and 1, each twice with a copy one pixel further left, and the fill lands at 0.
		outline.translate(gap + 1, gap + 1);
		Color previousForeground = graphics.getForegroundColor();
		Color previousBackground = graphics.getBackgroundColor();
		ColorHelper.remember(previousForeground);

		for (int i = gap - 1; i >= 0; i--) {
			Color newColor = AbstractDiagramShape.blendColor(previousBackground, i + 1,
					gap + 1);
			graphics.setForegroundColor(newColor);
			outline.translate(-1, -1);
			graphics.drawPolygon(outline);
			outline.translate(-1, 0);
			graphics.drawPolygon(outline);
			outline.translate(+1, 0);
		}

		graphics.setForegroundColor(previousForeground);

		outline.translate(-1, -1);
		graphics.fillPolygon(outline);
		graphics.drawPolygon(outline);

		// lowerLeft is the front face's top-right corner; the three lines join it to the front top
		// edge, the back diagonal and the front right edge.
		Point upperLeft = new Point(insetRect.x, insetRect.y + MARGIN);
		Point upperRight = new Point(insetRect.right(), insetRect.y);
		Point lowerRight = new Point(insetRect.right() - MARGIN,
				insetRect.bottom());
		Point lowerLeft = new Point(insetRect.right() - MARGIN, insetRect.y
				+ MARGIN);
		graphics.drawLine(lowerLeft, upperLeft);
		graphics.drawLine(lowerLeft, upperRight);
		graphics.drawLine(lowerLeft, lowerRight);

		// Text is centred over the front face, which is insetRect.width minus MARGIN wide.
		int nameX = insetRect.x + (insetRect.width - stereotypeSize.width - MARGIN)
				/ 2 + 1;
		int nameY = insetRect.y + MARGIN + 2;

		// Stereotype
		if (!stereotype.equals("")) //$NON-NLS-1$
		{
			graphics.drawText(stereotype, nameX, nameY);
			nameY += stereotypeSize.height + 1;
		}

		// Display text (name : type)
		nameX = insetRect.x + (insetRect.width - displayTextSize.width - MARGIN)
				/ 2 + 1;

		setOrigin(nameX, nameY);
		graphics.drawText(displayText, nameX, nameY);
		// The underline spans only the name text and pushes the header bottom down two pixels.
		if (showSeparator) {
			int lineY = nameY + displayTextSize.height;
			graphics.drawLine(nameX, lineY, nameX + displayTextSize.width,
					lineY);
			nameY += 2;
		}

		insets.top = nameY + displayTextSize.height - insetRect.y;
	}

	public void setBounds(Rectangle rect) {
		super.setBounds(rect);
		updateOutline();
	}

	/**
	 * Six vertices in visual clockwise order cut MARGIN-sized slants off the top-left and
	 * bottom-right corners of the bounds shrunk by 1 + gap.
	 */
	private void updateOutline() {
		Rectangle insetRect = bounds.getCopy();

		int gap = getGap();
		insetRect.resize(-1 - gap, -1 - gap);
		Point upperLeft = new Point(insetRect.x, insetRect.y + MARGIN);
		Point upperRight = new Point(insetRect.right(), insetRect.y);
		Point lowerRight = new Point(insetRect.right() - MARGIN,
				insetRect.bottom());
		outline.removeAllPoints();
		outline.addPoint(upperLeft);
		outline.addPoint(insetRect.x + MARGIN, insetRect.y);
		outline.addPoint(upperRight);
		outline.addPoint(insetRect.right(), insetRect.bottom() - MARGIN);
		outline.addPoint(lowerRight);
		outline.addPoint(insetRect.x, insetRect.bottom());
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		return getMinimumSize(wHint, hHint);
	}

	/**
	 * MARGIN covers the slanted faces, getGap() covers the shadow, and 4 and 6 pixels are padding.
	 */
	public Dimension getMinimumSize(int wHint, int hHint) {
		int gap = getGap();
		int width = 4 + Math.max(stereotypeSize.width, displayTextSize.width)
				+ MARGIN + gap;
		int height = 6 + stereotypeSize.height + displayTextSize.height
				+ MARGIN + gap;
		return new Dimension(width, height);
	}

	/**
	 * null becomes an empty type, which updateDisplayText then leaves out.
	 */
	public void setType(String type) {
		if (type == null) {
			type = ""; //$NON-NLS-1$
		}
		this.type = type;
		updateMetrics();
	}

	/**
	 * A name of "db" with type "Host" gives "db : Host"; an empty type leaves the name unchanged.
	 */
	protected void updateDisplayText() {
		String displayName = name;
		if (type != null && !type.equals("")) //$NON-NLS-1$
		{
			displayName += " : " + type;//$NON-NLS-1$
		}
		this.displayText = displayName;
	}

	public void setShowSeparator(boolean showSeparator) {
		this.showSeparator = showSeparator;
	}

	public Insets getContentInsets() {
		return insets;
	}

	public PointList getOutline() {
		return outline;
	}
}
