/*
 * Diagram shape that holds one transparent draw2d Label child, fills its bounds with the
 * background colour and draws no outline.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Color;

public class LabelFigure extends AbstractDiagramShape implements ModelMarker {

	private Label label = new Label();

	public LabelFigure() {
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
	 * The colour is passed on to the label so it matches the filled shape.
	 */
	public void setBackgroundColor(Color bg) {
		super.setBackgroundColor(bg);
		label.setBackgroundColor(bg);
	}

	public void fillShape(Graphics graphics) {
		graphics.fillRectangle(getBounds());
	}

	public void outlineShape(Graphics graphics) {
	}
}
