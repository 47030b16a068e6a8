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

/**
 * The Class NamedShapeFigure.
 */
public class NamedShapeFigure extends ShapeFigureBase implements ElementMarker {

	/**
	 * The top value of 30 is the y offset of the separator line below the name.
	 */
	public static final Insets SHAPE_INSETS = new Insets(30, 9, 0, 9);

	/** The name label. */
	private Label nameLabel;

	/**
	 * Instantiates a new named shape figure.
	 * 
	 * @param string
	 *            the string
	 */
	public NamedShapeFigure(String string) {
		nameLabel = new Label(string);
		nameLabel.setForegroundColor(ColorConstants.black);
		nameLabel.setTextAlignment(PositionConstants.CENTER);
		add(nameLabel);
	}

	/**
	 * Gets the name label.
	 * 
	 * @return the nameLabel
	 */
	public Label getNameLabel() {
		return nameLabel;
	}

	/**
	 * Sets the background color of this figure and of its children.
	 */
	@Override
	public void setBackgroundColor(Color color) {
		super.setBackgroundColor(color);
		for (IFigure figure : (List<IFigure>) this.getChildren()) {
			figure.setBackgroundColor(color);
		}
	}

	/**
	 * Fills the shape with a shaded shadow, the body and an optional gradient header.
	 * 
	 * @param graphics
	 *            the graphics
	 */
	public void fillShape(Graphics graphics) {
		// Draws the shadow as spacing layers at offsets spacing down to 1, each shaded by
		// scaleColor(l + 1, spacing + 1). After the loop, x and y are back at the figure's origin.
		graphics.setFont(getFont());
		Rectangle r = bounds;
		int i = getSpacing();
		int j = r.width - i;
		int k = r.height - i;
		Color foreground = graphics.getForegroundColor();
		Color background = graphics.getBackgroundColor();
		ColorUtil.darker(foreground);
		int x = r.x + i, y = r.y + i;
		int colorCount = i - 1;
		for (int l = colorCount; l >= 0; l--, x--, y--) {
			Color shade = scaleColor(background, l + 1, i + 1);
			graphics.setBackgroundColor(shade);
			graphics.fillRectangle(x, y, j, k);
		}
		graphics.setBackgroundColor(background);
		graphics.setForegroundColor(foreground);
		// The body fills the bounds less the spacing. drawRectangle covers width + 1 pixels, so
		// the outline uses one pixel less.
		j--;
		k--;
		graphics.fillRectangle(r.x, r.y, j + 1, k + 1);
		if (DiagramColorPreferences.isGradientFillEnabled()) {
			graphics.setForegroundColor(foreground);
			// The gradient starts 20 pixels above the top and reaches 5 pixels below the name
			// label's height.
			graphics.fillGradient(x, y - 20, j, nameLabel.getBounds().height + 25, true);
			graphics.setForegroundColor(foreground);
		}
		graphics.drawRectangle(r.x, r.y, j, k);
		// The separator is drawn only when there are children besides the name label.
		if (!(getChildren().size() > 1))
			return;
		graphics.drawLine(r.x, r.y + SHAPE_INSETS.top, r.x + j, r.y + SHAPE_INSETS.top);
	}

	/**
	 * The outline is drawn by fillShape.
	 * 
	 * @param graphics
	 *            the graphics
	 */
	public void outlineShape(Graphics graphics) {
		// Nothing
	}

	public void setLabelText(String labelText) {
		nameLabel.setText(labelText);
	}
}
