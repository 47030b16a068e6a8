package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Box with a shadow and a label built from a name and a type name. While active (and not
 * collapsed) a second frame runs inside the border. Subclasses build the label text in
 * updateTextExtents, place it in getTextLocation and draw it in paintFigure.
 */
public abstract class LabelledFigureBase extends ShapeFigureBase {

	public String name = ""; //$NON-NLS-1$

	public String typeName = ""; //$NON-NLS-1$

	/** The label as built by updateTextExtents. */
	public String text = ""; //$NON-NLS-1$

	/** The size of text; null until a font has been set. */
	public Dimension textSize;

	public boolean compartmentVisible;

	public boolean collapsed;

	/**
	 * @return where the label text starts
	 */
	public abstract Point getTextLocation();

	/**
	 * Builds text from the parts and measures it.
	 */
	public abstract void updateTextExtents();

	/**
	 * Draws the label at location; the base draws nothing.
	 */
	public void paintFigure(Graphics graphics, Point location) {
	}

	/**
	 * @return the shadow depth
	 */
	public int getGap() {
		return getSpacing();
	}

	public String getText() {
		return text;
	}

	public void setTitle(String name) {
		this.name = name;
		updateTextExtents();
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
		updateTextExtents();
	}

	public void setActive(boolean active) {
		compartmentVisible = active;
		repaint();
	}

	public void setSingleton(boolean singleton) {
		collapsed = singleton;
		repaint();
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateTextExtents();
	}

	@Override
	public void fillShape(Graphics graphics) {
		int gap = getGap();
		Rectangle r = bounds.getCopy();
		r.resize(-gap - 1, -gap - 1);
		Color bg = graphics.getBackgroundColor();
		// The shadow is drawn first, gap pixels down and right, then the body over it.
		graphics.setBackgroundColor(ColorUtil.darker(bg));
		graphics.fillRectangle(r.getTranslated(gap, gap));
		graphics.setBackgroundColor(bg);
		graphics.fillRectangle(r);
		graphics.drawRectangle(r);
		if (compartmentVisible && !collapsed) {
			graphics.drawRectangle(r.getCropped(new Insets(4)));
		}
		if (textSize != null) {
			graphics.setFont(getFont());
			paintFigure(graphics, getTextLocation());
		}
	}

	/**
	 * fillShape draws the border with the body.
	 */
	@Override
	public void outlineShape(Graphics graphics) {
	}

	@Override
	public Rectangle getTextBounds() {
		if (textSize == null) {
			return super.getTextBounds();
		}
		return new Rectangle(getTextLocation(), textSize);
	}
}
