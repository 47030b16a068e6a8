package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * Shape showing a stereotype line above a name. Subclasses draw both in fillShape, using the sizes
 * measured here, and report where the name was drawn through setTextLocation.
 */
public abstract class AbstractFigure extends ShapeFigureBase {

	/** The name as set; refreshLabel turns it into nameText. */
	public String name = ""; //$NON-NLS-1$

	/** The name line as drawn. */
	public String nameText = ""; //$NON-NLS-1$

	/** The stereotype line drawn above the name; empty when there is none. */
	public String stereotypeText = ""; //$NON-NLS-1$

	public Dimension nameSize = new Dimension();

	public Dimension stereotypeSize = new Dimension();

	private final Point textLocation = new Point();

	/**
	 * A null name is kept as an empty string.
	 */
	public void setName(String name) {
		this.name = name == null ? "" : name; //$NON-NLS-1$
		updateLabel();
	}

	/**
	 * Sets the stereotype line; null is kept as an empty string.
	 */
	public void setSubtitle(String subtitle) {
		stereotypeText = subtitle == null ? "" : subtitle; //$NON-NLS-1$
		updateLabel();
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateLabel();
	}

	/**
	 * Builds the name line from the name.
	 */
	public void refreshLabel() {
		nameText = name;
	}

	/**
	 * Rebuilds the name line and measures both lines. Without a font the sizes keep their earlier
	 * values.
	 */
	public void updateLabel() {
		refreshLabel();
		Font f = getFont();
		if (f == null) {
			return;
		}
		nameSize = FigureUtilities.getTextExtents(nameText, f);
		stereotypeSize = FigureUtilities.getTextExtents(stereotypeText, f);
		revalidate();
		repaint();
	}

	/**
	 * Records where fillShape drew the name line.
	 */
	public void setTextLocation(int x, int y) {
		textLocation.setLocation(x, y);
	}

	/**
	 * The bounds of the name line as last drawn.
	 */
	@Override
	public Rectangle getTextBounds() {
		return new Rectangle(textLocation, nameSize);
	}

	/**
	 * fillShape draws the outline along with the body.
	 */
	@Override
	public void outlineShape(Graphics graphics) {
	}
}
