package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * A Text Label figure
 * 
 */
public class TextLabelFigure extends AbstractDiagramShape implements TextHolder {
	private String text;

	private static final int minWidth = 50;
	private static final int height = 100;
	private static final int margin = 5;

	private Dimension textSize;
	private Point location = new Point();

	/**
	 * @see AbstractDiagramShape#fillShape(Graphics)
	 */
	protected void fillShape(Graphics g) {

		// center of the column
		int x = bounds.x + bounds.width / 2;
		// The column starts margin px below the top and runs to the bottom of the bounds.
		int y = bounds.y + margin;
		int lineheight = bounds.height - margin;

		// Colonne
		ColumnPainter.paint(g, x, y, lineheight);

		// Text centered at the bottom of the column
		x = (bounds.width - textSize.width) / 2 + bounds.x;
		// textSize must exist, and it is computed only once a font is set. The text's bottom edge
		// meets the column's lower end.
		y = bounds.y + lineheight - textSize.height;

		g.drawText(text, x, y);
		// Stores the last painted position, so getLabelBounds matches what was drawn.
		this.location.setLocation(x, y);
		y += textSize.height;
		g.drawLine(x, y, textSize.width + x, y);
	}

	/**
	 * @see org.eclipse.draw2d.IFigure#getPreferredSize(int , int)
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Width is at least 50, or the text width plus 5 on each side, whichever is larger.
		// Example: text 70 wide gives 80. Height is always 100.
		int w = minWidth;
		if (w < this.textSize.width + 2 * margin) {
			w = this.textSize.width + 2 * margin;
		}
		return new Dimension(w, height);
	}

	/**
	 * @see AbstractDiagramShape#outlineShape(Graphics)
	 */
	protected void outlineShape(Graphics g) {
		/*
		 * NO OP : there is no "normal" outline to the shape
		 */
	}

	/**
	 * Sets the label text
	 */
	public void setLabel(String newString) {
		this.text = newString;
		updateTextSize();
	}

	/**
	 * @see org.eclipse.draw2d.Figure#setFont(Font)
	 */
	public void setFont(Font f) {
		super.setFont(f);
		updateTextSize();
	}

	/**
	 * A null text becomes empty. Without a font, textSize keeps its previous value.
	 */
	private void updateTextSize() {
		if (text == null) {
			text = "";
		}
		if (getFont() != null) {
			this.textSize = FigureUtilities.getTextExtents(text, getFont());
		}
	}

	/**
	 * Returns text bounds
	 * 
	 * @return text bounds
	 */
	public Rectangle getLabelBounds() {
		return new Rectangle(this.location, this.textSize);
	}

	/**
	 * Returns this figure's label
	 */
	public String getLabel() {
		return text;
	}
}
