/*
 * A shape with no fill or outline whose only visible content is a child Label; the text is kept
 * both in a field and on the label, and layoutLabel places the label inside given bounds with a
 * 2-pixel margin.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class TextLabelFigure extends AbstractDiagramShape implements LabeledFigure {
	private String text;
	private static final int MARGIN = 2;
	private Rectangle constraint;
	private Label label = new Label("");
	
	public TextLabelFigure() {
		super();
		// The figure starts with zero size.
		bounds.width = 0;
		bounds.height = 0;
		add(label);
	}

	public void fillShape(Graphics graphics) {
	}

	public void outlineShape(Graphics graphics) {
	}

	public Label getLabelFigure() {
		return label;
	}
	
	public void setText(String s) {
		if (s == null) {
			// Null is stored as the empty string, so getLabel never returns null after setText.
			s = "";
		}
		text = s;
		label.setText(s);
	}
	public Rectangle getLabelBounds() {
		throw new RuntimeException();
	}
	public String getLabel() {
		return text;
	}
	public void setConstraint(Rectangle rect) {
		constraint = rect;
	}
	public Rectangle getConstraint() {
		return constraint;
	}

	
	/**
	 * Changes the passed rectangle in place: bounds (10,10,50,20) become origin (12,12), and their
	 * size becomes the text's extent only when a font is set; without a font the original size is
	 * kept.
	 */
	public void layoutLabel(Rectangle bounds) {
		bounds.y += MARGIN;
		bounds.x += MARGIN;
		if (getFont() != null) {
			label.setFont(getFont());
			Dimension size = FigureUtilities.getTextExtents(text, getFont());
			bounds.setSize(size);
		}
		label.setBounds(bounds);
	}
}
