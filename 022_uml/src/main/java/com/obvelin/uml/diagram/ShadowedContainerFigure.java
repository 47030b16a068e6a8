/*
 * Draws a box with a stepped drop shadow, an optional gradient and horizontal divider lines, and
 * keeps HandleFigure children hidden while the collapsed flag is set. fillShape paints the shadow,
 * body, gradient, dividers and border in that order, while outlineShape draws nothing.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class ShadowedContainerFigure extends ShapeFigureBase
		implements ElementMarker {
	private static final int[] EMPTY_OFFSETS = new int[0];
	public IFigure[] leftFigures;
	public IFigure[] rightFigures;
	public IFigure centerFigure;
	public int[] lineOffsets = EMPTY_OFFSETS;
	public boolean collapsed = false;
	public Font font;
	private boolean gradientEnabled;

	public void setGradientEnabled(boolean isEnabled) {
		gradientEnabled = isEnabled;
	}

	public void setHighlighted(boolean b) {
		collapsed = b;
		boolean visible = !collapsed;
		IFigure[] figures = getHandleFigures();
		for (int i = 0; i < figures.length; i++)
			figures[i].setVisible(visible);
	}

	@Override
	public void add(IFigure child, Object constraint, int index) {
		super.add(child, constraint, index);
		// Keeps newly added handles in step with the current collapsed state.
		if (child instanceof HandleFigure)
			child.setVisible(!isHighlighted2());
	}

	public boolean isHighlighted2() {
		return collapsed;
	}

	public void setLabelFont(Font font) {
		this.font = font;
	}

	public void setHandlesVisible(boolean visible, int[] offsets) {
		lineOffsets = offsets;
	}

	public void fillShape(Graphics g) {
		org.eclipse.draw2d.geometry.Rectangle bounds = getBounds();
		Rectangle.SINGLETON.setBounds(bounds);
		Rectangle.SINGLETON.y++;
		Rectangle.SINGLETON.height--;
		// Shadow depth is one more than the spacing, and the body shrinks by that depth in width
		// and height so the shadow fits inside the bounds.
		int shadow = getSpacing() + 1;
		int width = bounds.width - shadow;
		int height = bounds.height - shadow;

		Color fillColor = g.getForegroundColor();
		Color backColor = g.getBackgroundColor();
		ColorUtil.darker(fillColor);

		int x = bounds.x + shadow;
		int y = bounds.y + shadow;

		// Paints the shadow from the farthest offset inward, stepping one pixel up and left after
		// each rectangle but not after the last. With spacing 2 the shadow is 3, so rectangles are
		// filled at offsets 3, 2 and 1 from the bounds' corner, with scaleColor arguments 3 and 4,
		// then 2 and 4, then 1 and 4. This leaves x and y at offset 1 for the body.
		for (int i = shadow - 1; i >= 0; --i) {
			g.setBackgroundColor(scaleColor(backColor, i + 1, shadow + 1));
			g.fillRectangle(x, y, width, height);
			if (i > 0) {
				x--;
				y--;
			}
		}

		g.setBackgroundColor(backColor);
		g.setForegroundColor(fillColor);

		if (isHighlighted())
			fillColor = ColorUtil.halfShade(fillColor);
		g.fillRectangle(x, y, width, height);

		if (!isHighlighted2()) {
			if (gradientEnabled) {
				g.setForegroundColor(fillColor);
				// The gradient starts 20 pixels above the body and is 25 pixels taller than the
				// center figure, so centerFigure must be set when gradients are enabled.
				g.fillGradient(x, y - 20, width, centerFigure.getBounds().height + 25,
						true);
				g.setForegroundColor(fillColor);
			}
			for (int i = 0; i < lineOffsets.length; i++) {
				int offset = lineOffsets[i];
				// Under local coordinates the offsets are shifted by bounds.y; otherwise they are
				// used as given.
				if (useLocalCoordinates())
					offset += bounds.y;
				g.drawLine(x, offset, bounds.x + width, offset);
			}
		} else {
			if (gradientEnabled) {
				g.setForegroundColor(fillColor);
				g.fillGradient(x, y - 20, width, centerFigure.getBounds().height + 25,
						true);
				g.setForegroundColor(fillColor);
			}
		}

		g.drawRectangle(x, y - 1, width - 1, height);
	}

	public void outlineShape(Graphics g) {
	}

	public IFigure[] getHandleFigures() {
		Vector fig = new Vector();
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			IFigure f = (IFigure) it.next();
			if (f instanceof HandleFigure)
				fig.add(f);
		}
		IFigure[] result = new IFigure[fig.size()];
		fig.copyInto(result);
		return result;
	}

	public IFigure[] getLeftFigures() {
		return leftFigures;
	}

	public void setLeftFigures(IFigure[] leftFigures) {
		this.leftFigures = leftFigures;
	}

	public IFigure[] getRightFigures() {
		return rightFigures;
	}

	public void setRightFigures(IFigure[] rightFigures) {
		this.rightFigures = rightFigures;
	}

	public IFigure getCenterFigure() {
		return centerFigure;
	}

	public void setCenterFigure(IFigure centerFigure) {
		this.centerFigure = centerFigure;
	}

	public IFigure[] getChildFigures() {
		// Returns the left figures, then the center figure, then the right figures. Null side
		// arrays are skipped, but the center is always included, even when it is null.
		Vector fig = new Vector();
		if (leftFigures != null) {
			for (int i = 0; i < leftFigures.length; i++) {
				fig.addElement(leftFigures[i]);
			}
		}
		fig.addElement(centerFigure);
		if (rightFigures != null) {
			for (int i = 0; i < rightFigures.length; i++) {
				fig.addElement(rightFigures[i]);
			}
		}
		IFigure[] result = new IFigure[fig.size()];
		fig.copyInto(result);
		return result;
	}
}
