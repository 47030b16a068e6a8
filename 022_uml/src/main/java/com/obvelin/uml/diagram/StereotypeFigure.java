/*
 * Shape figure holding a centered stereotype label, initially the word stereotype wrapped by
 * GuillemetUtil, above a centered name label. All painting happens in fillShape: layered shadow
 * rectangles first, then the filled and outlined body, then a header divider line when more than
 * one child is present.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class StereotypeFigure extends ShapeFigureBase implements
		GraphicalElementMarker {

	/**
	 * Only the top value, 41, is used here, as the y offset of the divider below the header.
	 */
	public static final Insets HEADER_INSETS = new Insets(41, 9, 0, 9);

	private Label nameLabel;
	private Label stereotypeLabel;

	public StereotypeFigure(Font font) {
		super();
		this.stereotypeLabel = new Label();
		// The constructor font goes only to the stereotype label; the name label gets its font
		// through setFont.
		stereotypeLabel.setFont(font);
		stereotypeLabel.setTextAlignment(PositionConstants.CENTER);
		stereotypeLabel.setText(GuillemetUtil.wrap("stereotype"));
		this.add(stereotypeLabel);
		this.nameLabel = new Label();
		nameLabel.setTextAlignment(PositionConstants.CENTER);
		this.add(nameLabel);
	}

	@Override
	public void setIcon(Image image) {
		getNameLabel().setIcon(image);
		getNameLabel().setIconAlignment(PositionConstants.LEFT);
	}

	public Rectangle getHeaderBounds() {
		final Rectangle textBounds = nameLabel.getTextBounds();
		return textBounds.translate(getLocation());
	}

	public String getTitleText() {
		return nameLabel.getText();
	}

	public Label getNameLabel() {
		return nameLabel;
	}

	public Label getStereotypeLabel() {
		return stereotypeLabel;

	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		nameLabel.setFont(font);
	}

	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());

		final Rectangle r = this.bounds;

		// The spacing doubles as the shadow depth, and the body shrinks by it so the shadow stays
		// inside the bounds; a spacing of 0 draws no shadow.
		int SHADOW_SIZE = getSpacing();

		int width = r.width - SHADOW_SIZE;
		int height = r.height - SHADOW_SIZE;

		// Draw shadow
		Color shadow = graphics.getForegroundColor();
		Color fill = graphics.getBackgroundColor();
		ColorUtil.darker(shadow);

		int xPosition = r.x + SHADOW_SIZE;
		int yPosition = r.y + SHADOW_SIZE;

		// Layers run from the farthest offset back toward the body, one pixel up-left each time.
		// With spacing 3, offsets 3, 2 and 1 get scaleColor arguments 3/4, 2/4 and 1/4.
		for (int i = SHADOW_SIZE - 1; i >= 0; i--) {
			graphics.setBackgroundColor(scaleColor(fill, i + 1, SHADOW_SIZE
					+ 1));

			graphics.fillRectangle(xPosition, yPosition, width, height);
			xPosition--;
			yPosition--;
		}

		// Draw shape
		graphics.setBackgroundColor(fill);
		graphics.setForegroundColor(shadow);

		// drawRectangle covers one pixel more than its width and height, so the outline is shrunk
		// by one to match the filled area.
		width--;
		height--;
		graphics.fillRectangle(r.x, r.y, width + 1, height + 1);
		graphics.drawRectangle(r.x, r.y, width, height);

		// The constructor adds two labels, so the divider is drawn unless a child is removed.
		if (getChildren().size() > 1) {
			graphics.drawLine(r.x, r.y + HEADER_INSETS.top, r.x + width, r.y
					+ HEADER_INSETS.top);
		}
	}

	/**
	 * The outline is drawn by fillShape().
	 */
	public void outlineShape(Graphics graphics) {

	}

	public void setName(String name) {
		nameLabel.setText(name);
	}
}
