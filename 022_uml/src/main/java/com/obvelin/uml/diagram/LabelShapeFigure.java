/*
 * Draws a rectangular node with a centred black label, a stepped drop shadow and an optional
 * gradient header. The constructor adds the label as the first child, and setBackgroundColor
 * pushes a colour to every child. fillShape paints the shadow, body and border, plus a divider
 * line when there is more than one child, while outlineShape draws nothing because the border is
 * already painted in fillShape.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class LabelShapeFigure extends ShapeFigureBase implements ElementMarker, GraphicalElementMarker {

	/**
	 * fillShape reads top as the divider's offset below the top edge.
	 */
	public static final Insets shadowInsets = new Insets(30, 9, 0, 9);
	private Label label;

	public LabelShapeFigure(String labelText) {
		label = new Label(labelText);
		label.setForegroundColor(ColorConstants.black);
		label.setTextAlignment(PositionConstants.CENTER);
		add(label);
	}

	public Label getLabel() {
		return label;
	}

	@Override
	public void setBackgroundColor(Color bg) {
		super.setBackgroundColor(bg);
		@SuppressWarnings("unchecked")
		List<IFigure> vector = this.getChildren();
		for (IFigure element : vector) {
			element.setBackgroundColor(bg);
		}
	}

	/**
	 * @see org.eclipse.draw2d.Shape#fillShape(Graphics)
	 */
	public void fillShape(Graphics g) {
		g.setFont(getFont());

		Rectangle r = bounds;
		// The spacing sets both the shadow depth and how much the body shrinks: with a width of
		// 100 and a spacing of 3, the body is 97 wide and the shadow layers sit 3, 2 and 1 pixels
		// down and right.
		int max = getSpacing();
		int w = r.width - max;
		int h = r.height - max;

		Color fg = g.getForegroundColor();
		Color bg = g.getBackgroundColor();
		Color outline = ColorUtil.darker(fg);
		// shadows
		int x = r.x + max;
		int y = r.y + max;
		// Layers are drawn from the farthest offset inward, each coloured by scaleColor with i + 1
		// over max + 1 (3/4, 2/4, 1/4 for a spacing of 3); x and y end back at r.x and r.y, where
		// the gradient call below starts.
		for (int i = max - 1; i >= 0; i--) {
			g.setBackgroundColor(scaleColor(bg, i + 1, max + 1));
			g.fillRectangle(x, y, w, h);
			x--;
			y--;
		}

		g.setBackgroundColor(bg);
		g.setForegroundColor(fg);
		// After the decrement the border fits inside the original area, while the fill adds the 1
		// back to cover the full body.
		w--;
		h--;
		g.fillRectangle(r.x, r.y, w + 1, h + 1);

		if (DiagramColorPreferences.isGradientFillEnabled()) {
			g.setForegroundColor(fg);
			Rectangle labelRect = label.getBounds();
			// The band starts 20 pixels above the top and spans the label height plus 25.
			g.fillGradient(x, y - 20, w, labelRect.height + 25, true);
			g.setForegroundColor(fg);
		}
		g.drawRectangle(r.x, r.y, w, h);
		if (getChildren().size() > 1) {
			g.drawLine(r.x, r.y + shadowInsets.top, r.x + w, r.y + shadowInsets.top);
		}
	}

	/**
	 * @see org.eclipse.draw2d.Shape#outlineShape(Graphics)
	 */
	public void outlineShape(Graphics graphics) {
	}

	public void setText(String t) {
		label.setText(t);
	}

	public Rectangle getHeaderBounds() {
		return null;
	}

	public String getTitleText() {
		return label.getText();
	}
}
