/*
 * Figure for a fork/join bar. It fills its bounds with one solid color and draws a one-pixel
 * border inside them. The active flag sets which way the bar lies, and getPreferredSize returns
 * the default size or its transpose.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Color;

public class ForkJoinFigure extends ShapeFigureBase {
	private String caption;
	private static final int SHADOW_SIZE = 3;
	private boolean active;

	public ForkJoinFigure() {
		super();
	}

	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());

		// The background color is restored right after the fill, so the border and any later
		// painting use the caller's color.
		Color old = graphics.getBackgroundColor();
		graphics.setBackgroundColor(DiagramImages.getColor(0, 0, 0));
		graphics.fillRectangle(bounds.x, bounds.y, bounds.width, bounds.height);
		graphics.setBackgroundColor(old);
		// The width and height are reduced by one so the border's right and bottom edges stay
		// inside the bounds.
		graphics.drawRectangle(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
	}

	/**
	 * Left empty because fillShape already draws the border.
	 */
	public void outlineShape(Graphics graphics) {
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension size = ForkJoinEditModel.DEFAULT_SIZE2;
		// The size hints are ignored, and inactive swaps width and height; for example a 60 by 6
		// default would become 6 by 60.
		return isActive() ? size : size.getTransposed();
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @uml.property name="active"
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Setter of the property <tt>active</tt>
	 * 
	 * @param active
	 *            The active to set.
	 * @uml.property name="active"
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
}
