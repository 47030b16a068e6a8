/*
 * Figure that draws an ActorFigureDrawer shape within its bounds, then draws its text centred
 * horizontally near the bottom edge with an underline. The point where the text was drawn is
 * stored, so getLabelBounds can report the label area afterwards. textSize is recomputed in
 * setText and setFont, but only while a font is present. Painting, preferred size and label bounds
 * all depend on it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

public class UnderlinedLabelFigure extends AbstractDiagramShape implements
		LabeledFigure {

	private String text;

	private static final int MIN_WIDTH = 50;
	private static final int DEFAULT_HEIGHT = 100;
	private static final int PADDING = 5;

	private Dimension textSize;
	private Point location = new Point();
	
	public void fillShape(Graphics graphics) {
		int xCentre = bounds.x + bounds.width / 2;
		// endY is measured as a height inside the bounds, not as an absolute y; textY adds
		// bounds.y back.
		int startY = bounds.y + PADDING, endY = bounds.height - PADDING;

		ActorFigureDrawer.drawFigure(graphics, xCentre, startY, endY);

		int textX = (bounds.width - textSize.width) / 2 + bounds.x;
		// The bottom of the text ends PADDING above the bottom edge, and the underline is drawn
		// along that bottom.
		int textY = bounds.y+endY - textSize.height;

		graphics.drawText(text, textX, textY);
		location.setLocation(textX, textY);
		int underlineY = textY + textSize.height;
		graphics.drawLine(textX, underlineY, textX + textSize.width, underlineY);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {

		int width = MIN_WIDTH;
		// Ten pixels are added to the text width, with MIN_WIDTH as the floor: text 70 wide gives
		// 80, text 30 wide gives 50. The height is always 100.
		if(width<textSize.width+10)
			width=textSize.width+10;
		return new Dimension(width, DEFAULT_HEIGHT);
	}

	public void outlineShape(Graphics graphics) {

	}

	public void setText(String text) {
		this.text = text;
		updateTextSize();
	}

	public void setFont(Font font) {
		super.setFont(font);
		updateTextSize();
	}

	private void updateTextSize() {
		if (text == null) {
			// Null text becomes an empty string, so measuring and getLabel never see null.
			text = "";
		}
		if (getFont() != null) {
			textSize = FigureUtilities.getTextExtents(text, getFont());
		}
	}
	public Rectangle getLabelBounds(){
		return new Rectangle(location, textSize);
	}

	public String getLabel() {
		return text;
	}
}
