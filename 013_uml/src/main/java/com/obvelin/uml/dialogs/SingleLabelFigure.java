/*
 * A compartment row holding one transparent label over a plain filled rectangle, with no outline.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Color;

public class SingleLabelFigure extends AbstractDiagramShape implements CompartmentFigure {

	private Label label = new Label();

	public SingleLabelFigure() {
		super();
		add(label);
		label.setOpaque(false);
	}

	public void setText(String text) {
		label.setText(text);
	}

	public Label getLabel() {
		return label;
	}

	/**
	 * The label also takes the colour, so its text background and this fill stay the same.
	 */
	public void setBackgroundColor(Color bg) {
		super.setBackgroundColor(bg);
		label.setBackgroundColor(bg);
	}

	/**
	 * Fills the whole bounds; outlineShape draws nothing.
	 */
	protected void fillShape(Graphics graphics) {
		graphics.fillRectangle(getBounds());
	}

	protected void outlineShape(Graphics graphics) {
	}
}
