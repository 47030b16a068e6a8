package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Box with a centred "metaclass" label and a centred title label. It is drawn with a stepped
 * shadow whose depth is getSpacing().
 */
public class MetaclassFigure extends ShapeFigureBase {
	private static final int PADDING = 6;

	private Label titleLabel; //Stores a reference to the nested label

	private Label metaclassLabel = new Label();

	/**
	 * <p>
	 * Constructor for MetaclassFigure.
	 * </p>
	 * 
	 * @param font
	 *            {@link Font} for labels.
	 */
	public MetaclassFigure(Font font) {
		super();
		metaclassLabel.setFont(font);
		metaclassLabel.setTextAlignment(PositionConstants.CENTER);
		metaclassLabel.setText(GuillemetUtil.wrap("metaclass"));
		add(metaclassLabel);

		titleLabel = new Label();
		titleLabel.setTextAlignment(PositionConstants.CENTER);

		add(titleLabel);
	}

	/**
	 * <p>
	 * setImage.
	 * </p>
	 * 
	 * @param image
	 *            {@link Image} of the label.
	 */
	public void setImage(Image image) {
		titleLabel.setIcon(image);
		titleLabel.setIconAlignment(PositionConstants.LEFT);
	}

	/** {@inheritDoc} */
	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		Rectangle r = bounds;
		// Example: offset 3 fills three rectangles shifted right and down by 3, 2 and 1 pixels,
		// shaded 3/4, 2/4 and 1/4. The body is then drawn at r.x, r.y, reduced by 3 in width and
		// height.
		int offset = getSpacing();
		int width = r.width - offset;
		int height = r.height - offset;
		Color gs1 = graphics.getForegroundColor();
		Color gs2 = graphics.getBackgroundColor();
		ColorUtil.darker(gs1);
		int x = r.x + offset;
		int y = r.y + offset;
		for (int i = offset - 1; i >= 0; i--) {
			graphics.setBackgroundColor(scaleColor(gs2, i + 1, offset + 1));
			graphics.fillRectangle(x--, y--, width, height);
		}
		graphics.setBackgroundColor(gs2);
		graphics.setForegroundColor(gs1);
		// SWT's drawRectangle covers one pixel more than the given size, so the outline is reduced
		// to stay on the filled body.
		--width;
		--height;
		graphics.fillRectangle(r.x, r.y, width + 1, height + 1);
		graphics.drawRectangle(r.x, r.y, width, height);
	}

	/** {@inheritDoc} */
	public Dimension getPreferredSize(int hint, int hint2) {
		Dimension d = FigureUtilities.getTextExtents(titleLabel.getText(),
				font);
		d.expand(titleLabel.getIconBounds().width, 0);

		Dimension d1 = FigureUtilities.getTextExtents(metaclassLabel.getText(),
				font);
		d.width = Math.max(d.width, d1.width);
		d.height = d.height + d1.height;

		// Example: a title of 80 plus an icon of 16 gives 96, against a metaclass label of 70.
		// With spacing 3 the width is 96 + 6 + 3 = 105. Height is the sum of the two text heights.
		d.width = d.width + PADDING + getSpacing();
		return d;
	}

	/** {@inheritDoc} */
	public void outlineShape(Graphics graphics) {
	}

	/**
	 * <p>
	 * setTitle.
	 * </p>
	 * 
	 * @param title
	 *            {@link String} title.
	 */
	public void setTitle(String title) {
		// A null title is shown as empty text.
		if (title == null) {
			title = "";
		}
		titleLabel.setText(title);
	}
}
