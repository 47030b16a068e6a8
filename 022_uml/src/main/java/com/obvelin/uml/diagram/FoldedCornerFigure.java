package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Box with diagonally cut top-left and bottom-right corners, a shadow, and text centred beside the
 * corner.
 */
public class FoldedCornerFigure extends AbstractFigure implements Sizeable, Outlined {

	public final static int cornerSize = 20;

	/** Insets */
	private final Insets insets = new Insets(cornerSize, 0, getSpacing(), cornerSize + getSpacing() + 1);

	/** The outline */
	private PointList outline = new PointList(5);

	/** String for type. */
	private String type;

	/** Flag for drawing line or not */
	private boolean separatorVisible;

	public void fillShape(Graphics graphics) {
		Rectangle r = bounds.getCopy();
		int shadowWidth = getSpacing();
		// Shrinks by shadow width plus one so the shadow stays inside the bounds.
		r.resize(-1 - shadowWidth, -1 - shadowWidth);
		// Net translation in this method is zero: +(s+1), then -1 per loop pass s times, then -1
		// more. The stored outline ends where it started.
		outline.translate(shadowWidth + 1, shadowWidth + 1);
		Color foreground = graphics.getForegroundColor();
		Color background = graphics.getBackgroundColor();
		ColorUtil.darker(foreground);

		// Draw the shading (to simulate transparency)
		for (int i = shadowWidth - 1; i >= 0; i--) {
			// Arguments run from s/(s+1) for the outer ring down to 1/(s+1). With spacing 3 the
			// rings sit at offsets 3, 2, 1.
			graphics.setForegroundColor(ShapeFigureBase.scaleColor(background, i + 1, shadowWidth + 1));
			outline.translate(-1, -1);
			graphics.drawPolygon(outline);
			outline.translate(-1, 0);
			graphics.drawPolygon(outline);
			outline.translate(1, 0);
		}
		graphics.setForegroundColor(foreground);
		// Draw the shape
		outline.translate(-1, -1);
		graphics.fillPolygon(outline);
		graphics.drawPolygon(outline);

		Point bl = new Point(r.x, r.y + cornerSize);
		Point mr = new Point(r.right(), r.y);
		Point br = new Point(r.right() - cornerSize, r.bottom());
		// Inner point the three fold lines radiate from.
		Point ui = new Point(r.right() - cornerSize, r.y + cornerSize);
		graphics.drawLine(ui, bl);
		graphics.drawLine(ui, mr);
		graphics.drawLine(ui, br);

		// Whether stereotypeText and/or name have changed, the text bounds
		// can be up to two lines
		int stereoY = r.y + cornerSize + 2;
		// Centres in the width left beside the corner: width 100, name 60 gives x + (100-60-20)/2
		// + 1 = x + 11.
		int nameX = r.x + (r.width - nameSize.width - cornerSize) / 2 + 1;
		if (!stereotypeText.equals("")) {


			int stereoX = r.x + (r.width - stereotypeSize.width - cornerSize) / 2 + 1;
			graphics.drawText(stereotypeText, stereoX, stereoY);

			stereoY += stereotypeSize.height + 1;
		}

        setTextLocation(nameX, stereoY);
		graphics.drawText(nameText, nameX, stereoY);
		if (separatorVisible) {
			int y = stereoY + nameSize.height;
			graphics.drawLine(nameX, y, nameX + nameSize.width, y);
			stereoY += 2;
		}
		// Stored so the content area starts below the last text line drawn.
		this.insets.top = stereoY + nameSize.height - r.y;
	}

	/**
	 * @see Figure#setBounds(org.eclipse.draw2d.geometry.Rectangle)
	 */
	@Override
	public void setBounds(Rectangle bounds) {
		super.setBounds(bounds);
		updateOutline();
	}

	/** Update the outline. */
	private void updateOutline() {
		Rectangle r = this.bounds.getCopy();
		int shadowWidth = getSpacing();
		r.resize(-1 - shadowWidth, -1 - shadowWidth);

		Point bl = new Point(r.x, r.y + cornerSize);
		Point mr = new Point(r.right(), r.y);
		Point br = new Point(r.right() - cornerSize, r.bottom());

		// Six points, so the initial capacity of 5 grows once.
		outline.removeAllPoints();
		outline.addPoint(bl);
		outline.addPoint(r.x + cornerSize, r.y);
		outline.addPoint(mr);
		outline.addPoint(r.right(), r.bottom() - cornerSize);
		outline.addPoint(br);
		outline.addPoint(r.x, r.bottom());
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		return super.getMinimumSize(wHint, hHint);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#getMinimumSize(int, int)
	 */
	@Override
	public Dimension getMinimumSize(int wHint, int hHint) {
		// Name 60 wide, stereotypeText 40, spacing 3: 60 + 4 + 20 + 3 = 87.
		int wid = Math.max(stereotypeSize.width, nameSize.width) + 4 + cornerSize + getSpacing();
		int ht = nameSize.height + stereotypeSize.height + 6 + cornerSize + getSpacing();
		return new Dimension(wid, ht);
	}

	/**
	 * Sets the text label's type using either the string provided or, if the
	 * string is null, an empty string.
	 * 
	 * @param type
	 *            The type to set
	 */
	public void setType(String type) {
		// Null is kept as "" so the label shows no " : " suffix.
		if (type == null) {
			type = "";
		}
		this.type = type;
		updateLabel();
	}

	/** Refresh the full name label. */
	@Override
	public void refreshLabel() {
		String text = name;
		if (type != null && !type.equals("")) {
			// Gives "name : type" only when a type is set.
			text += " : " + type;
		}
		this.nameText = text;
	}

	/**
	 * Specifies if the line must be display in shape or not.
	 * 
	 * @param visible
	 *            the separator visibility
	 */
	public void setSeparatorVisible(boolean visible) {
		separatorVisible = visible;
	}

	/** Returns the insets of the content area. */
	public Insets getContentInsets() {
		return insets;
	}

	/** Returns the outline points. */
	public PointList getPoints() {
		return outline;
	}

}
