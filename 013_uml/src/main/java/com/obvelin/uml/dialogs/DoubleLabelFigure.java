/*
 * A compartment row holding an editable name label and a second editable label that starts as
 * "end", painted as a plain filled rectangle.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Color;

public class DoubleLabelFigure extends AbstractDiagramShape implements CompartmentFigure {

	private EditLabelFigure nameLabel = new EditLabelFigure();
	private EditLabelFigure endLabel = new EditLabelFigure("end");

	public DoubleLabelFigure() {
		super();
		add(nameLabel);
		add(endLabel);
		// Both labels are transparent so this figure's fill shows through them.
		nameLabel.setOpaque(false);
		endLabel.setOpaque(false);
	}

	public void setText(String text) {
		nameLabel.setText(text);
	}

	public void setEditing(boolean b) {
		nameLabel.setEditing(b);
		endLabel.setEditing(b);
	}

	/**
	 * Only the name label is returned; the end label is reached through setEndText.
	 */
	public Label getLabel() {
		return nameLabel;
	}

	public void setEndText(String text) {
		endLabel.setText(text);
	}

	/**
	 * Both labels also take the colour.
	 */
	public void setBackgroundColor(Color bg) {
		super.setBackgroundColor(bg);
		nameLabel.setBackgroundColor(bg);
		endLabel.setBackgroundColor(bg);
	}

	protected void fillShape(Graphics graphics) {
		graphics.fillRectangle(bounds);
	}

	protected void outlineShape(Graphics graphics) {
	}
}
