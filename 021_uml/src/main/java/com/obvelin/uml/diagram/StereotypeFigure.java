/*
 * Rectangle figure with a stereotype label above a centered name label, drawn with a stepped
 * shadow below and to the right of the body. The stereotype label keeps the font given at
 * construction, while setFont changes only the figure and the name label.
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

public class StereotypeFigure extends AbstractDiagramShape implements LabeledFigure {

	/**
	 * Its top value sets how far below the figure's top the divider line is drawn.
	 */
	public static final Insets STEREOTYPE_INSETS = new Insets(41, 9, 0, 9);

	private Label nameLabel;
	private Label stereotypeLabel;

	public StereotypeFigure(Font font) {
		this.stereotypeLabel = new Label();
		this.stereotypeLabel.setFont(font);
		stereotypeLabel.setTextAlignment(PositionConstants.CENTER);
		stereotypeLabel.setText(NameFormatter.format("stereotype"));
		add(stereotypeLabel);
		nameLabel = new Label();
		nameLabel.setTextAlignment(PositionConstants.CENTER);
		add(nameLabel);
	}

	public void setImage(Image stereotypeImage) {
		getNameLabel().setIcon(stereotypeImage);
		getNameLabel().setIconAlignment(PositionConstants.LEFT);
	}

	public Rectangle getLabelBounds() {
		return this.nameLabel.getTextBounds().translate(getLocation());
	}

	public String getLabel() {
		return nameLabel.getText();
	}

	public Label getNameLabel() {
		return nameLabel;
	}

	public Label getStereotypeLabel() {
		return stereotypeLabel;
	}

	public void setFont(Font f) {
		super.setFont(f);
		nameLabel.setFont(f);
	}

	public void fillShape(Graphics f) {
		f.setFont(getFont());
		Rectangle r = bounds;
		// Example with index 3: the loop fills three rectangles at offsets 3, 2 and 1 with
		// shadeColor arguments (3, 4), (2, 4) and (1, 4), and the body then covers the top-left
		// part.
		int index = getIndex();
		int width = r.width - index;
		int height = r.height - index;

		Color oldF = f.getForegroundColor();
		Color oldB = f.getBackgroundColor();

		ColorUtil.prepare(oldF);
		int xx = r.x + index;
		int yy = r.y + index;
		for (int i = index - 1; i >= 0; xx--, yy--, i--) {
			f.setBackgroundColor(shadeColor(oldB, i + 1, index + 1));
			f.fillRectangle(xx, yy, width, height);
		}

		f.setBackgroundColor(oldB);
		f.setForegroundColor(oldF);
		// drawRectangle covers width+1 by height+1 pixels, so the outline uses the size less one
		// while the fill uses the full size.
		width--;
		height--;
		f.fillRectangle(r.x, r.y, width + 1, height + 1);
		f.drawRectangle(r.x, r.y, width, height);
		
		if(getChildren().size() > 1){
			f.drawLine(r.x, r.y + STEREOTYPE_INSETS.top, r.x + width, r.y
					+ STEREOTYPE_INSETS.top);
		}
	}

	public void outlineShape(Graphics graphics) {

	}

	public void setName(String newName) {
		nameLabel.setText(newName);
	}

}
