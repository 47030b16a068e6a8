/*
 * Paints a frame with a blended shadow and a centred black title label. Once a second child
 * exists, it also draws a separator under the title band. A background colour set on the frame is
 * passed down to every child.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class FrameFigure extends AbstractDiagramShape implements CompartmentFigure {

	/**
	 * Top 30 is also the y offset of the separator line drawn in fillShape.
	 */
	public static final Insets CONTENT_INSETS = new Insets(30, 9, 0, 9);

	private Label label;

	public FrameFigure(String text) {
		super();
		label = new Label(text);
		label.setForegroundColor(ColorConstants.black);
		label.setTextAlignment(PositionConstants.CENTER);
		add(label);
	}

	public Label getLabel() {
		return label;
	}

	public void setBackgroundColor(Color bg) {
		super.setBackgroundColor(bg);
		for (Object child : getChildren()) {
			((IFigure) child).setBackgroundColor(bg);
		}
	}

	protected void fillShape(Graphics graphics) {
		graphics.setFont(getFont());

		Rectangle r = this.bounds;
		int gap = getGap();
		int width = r.width - gap;
		int heigth = r.height - gap;
		Color previousForeground = graphics.getForegroundColor();
		Color previousBackground = graphics.getBackgroundColor();
		ColorHelper.remember(previousForeground);

		int x = r.x + gap, y = r.y + gap;
		// Shadow fills step from (gap,gap) back toward the origin, one pixel per pass. With gap 3
		// they sit at offsets 3, 2 and 1, using blendColor arguments 3 to 1 over 4, and x and y
		// end at r.x and r.y.
		for (int i = gap - 1; i >= 0; i--) {
			Color newColor = blendColor(previousBackground, i + 1, gap + 1);
			graphics.setBackgroundColor(newColor);
			graphics.fillRectangle(x, y, width, heigth);
			x--;
			y--;
		}

		graphics.setBackgroundColor(previousBackground);
		graphics.setForegroundColor(previousForeground);
		// The outline is one pixel smaller because an SWT rectangle outline covers width + 1
		// pixels. The fill below uses the full r.width - gap.
		width--;
		heigth--;
		graphics.fillRectangle(r.x, r.y, width + 1, heigth + 1);
		if (FigurePreferences.isGradientFill()) {
			graphics.setForegroundColor(previousForeground);
			// x and y are at the frame origin here, so the band starts 20 pixels above the top and
			// is the label height plus 25 tall.
			graphics.fillGradient(x, y - 20, width, label.getBounds().height + 25, true);
			graphics.setForegroundColor(previousForeground);
		}
		graphics.drawRectangle(r.x, r.y, width, heigth);

		// The label is the only child until another is added, so a lone title draws no separator.
		if (getChildren().size() > 1) {
			graphics.drawLine(r.x, r.y + CONTENT_INSETS.top, r.x + width, r.y + CONTENT_INSETS.top);
		}
	}

	protected void outlineShape(Graphics graphics) {
	}

	public void setText(String text) {
		this.label.setText(text);
	}
}
