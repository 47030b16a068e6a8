/*
 * Paints a compartment as a body box with an optional header tab on top, drawn over several offset
 * shaded layers for depth. The header appears only while the frozen flag (headerEnabled) is set,
 * and getDefaultSize supplies its size. The collapsed field and isCollapsed work together in
 * fillShape to choose the header fill and whether a gradient band covers the body. isCollapsed
 * tests the children for an ElementMarker rather than reading the field.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class CompartmentFigure extends ShapeFigureBase implements ResizableFigure {
	public static final Dimension EMPTY_SIZE = new Dimension(0, 0);
	public static final Dimension DEFAULT_HEADER_SIZE = new Dimension(30, 18);

	private boolean collapsed;
	private boolean headerEnabled = false;
	public IFigure[] childFigures;

	public void setCollapsed(boolean collapse) {
		this.collapsed = collapse;
	}

	/**
	 * @return the default size.
	 */
	public Dimension getDefaultSize() {
		// With no header the size is 0x0, so the body takes the full bounds less the spacing.
		// Otherwise the size is 30x18 unless a custom size was set.
		if (!headerEnabled) {
			return EMPTY_SIZE;
		}
		if (customHeaderSize == null) {
			return DEFAULT_HEADER_SIZE;
		} else {
			return customHeaderSize;
		}
	}

	public Dimension customHeaderSize;

	public void setDefaultSize(Dimension d) {
		customHeaderSize = d;
	}

	/**
	 * Ignores the collapsed field: true as soon as one child figure is an ElementMarker.
	 */
	public boolean isCollapsed() {
		List list = getChildren();
		int length = list.size();
		for (int i = 0; i < length; i++) {
			if (list.get(i) instanceof ElementMarker) {
				return true;
			}
		}
		return false;
	}

	public void fillShape(Graphics g) {
		Rectangle r = getBounds();
		Dimension dm = getDefaultSize();
		// Example: bounds 100x80, spacing 3 and an 18-high header give a body of sw 97 by sh 59.
		int depthWidth = getSpacing();
		int sw = r.width - depthWidth;
		int sh = r.height - depthWidth - dm.height;
		Color lineColor = g.getForegroundColor();
		if (isHighlighted()) {
			lineColor = ColorUtil.halfShade(lineColor);
		}
		Color fillColor = g.getBackgroundColor();
		ColorUtil.darker(fillColor);

		int sx = r.x + depthWidth;
		int sy = r.y + dm.height + depthWidth;
		int tx = r.x + depthWidth;
		int ty = r.y + depthWidth;

		// Draws one layer for each unit of spacing, each shifted one pixel up and left. With
		// spacing 3 the layers sit at offsets 3, 2 and 1. Each layer's fill color is scaled by
		// (i+1)/(spacing+1).
		for (int i = depthWidth - 1; i >= 0; i--) {
			g.setBackgroundColor(scaleColor(fillColor, i + 1, depthWidth + 1));

			g.fillRectangle(tx, ty, dm.width, dm.height);
			g.fillRectangle(sx, sy, sw, sh);
			if (i > 0) {
				sx--;
				sy--;
				tx--;
				ty--;
			}
		}
		g.setForegroundColor(lineColor);
		g.setBackgroundColor(fillColor);
		if (headerEnabled) {
			// Collapsed with a marker child gives a gradient clipped to the header. Collapsed
			// without one fills the header in the line color. Not collapsed gives a plain fill.
			if (collapsed) {
				if (isCollapsed()) {
					g.fillRectangle(r.x, r.y, dm.width, dm.height + 1);
					Rectangle.SINGLETON.setLocation(r.x, r.y);
					Rectangle.SINGLETON.setSize(dm.width, dm.height);
					g.setClip(Rectangle.SINGLETON);
					g.fillGradient(r.x, r.y - 20, dm.width, dm.height + 30, true);
					g.setForegroundColor(lineColor);
				} else {
					g.setBackgroundColor(lineColor);
					g.fillRectangle(r.x, r.y, dm.width, dm.height + 1);
					g.setBackgroundColor(fillColor);
				}
			} else {
				g.fillRectangle(r.x, r.y, dm.width, dm.height + 1);
			}
			g.drawRectangle(r.x, r.y, dm.width - 1, dm.height);
		}
		Rectangle.SINGLETON.setLocation(r.x, r.y + dm.height);
		Rectangle.SINGLETON.setSize(sw, sh);
		g.setClip(Rectangle.SINGLETON);
		g.fillRectangle(r.x, r.y + dm.height, sw, sh);
		// The gradient band shows only when the collapsed flag is set and no child is a marker.
		// With an 18-high header it starts at r.y-2 and is 48 high, against r.y-9 and 30 without a
		// header.
		if (collapsed) {
			if (!isCollapsed()) {
				g.setForegroundColor(lineColor);
				int y = r.y - 9;
				int width = 30;
				if (headerEnabled) {
					y = y + dm.height - 11;
					width = width + dm.height;
				}
				g.fillGradient(r.x, y, sw, width, true);
				g.setForegroundColor(lineColor);
			}
		}
		g.drawRectangle(r.x, r.y + dm.height, sw - 1, sh - 1);
	}

	public void outlineShape(Graphics g) {

	}

	/**
	 * Returns the inherited localCoordinates field rather than a fixed value.
	 */
	@Override
	public boolean useLocalCoordinates() {
		return localCoordinates;
	}

	public IFigure[] getFigures() {
		return childFigures;
	}

	public void setChildFigures(IFigure[] childFigures) {
		this.childFigures = childFigures;
	}

	/**
	 * The frozen flag is the same flag that turns the header on and off.
	 */
	public boolean isFrozen() {
		return headerEnabled;
	}

	public void setFrozen(boolean frozen) {
		headerEnabled = frozen;
	}
}
