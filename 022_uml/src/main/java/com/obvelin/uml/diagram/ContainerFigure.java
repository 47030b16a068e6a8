package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;

/**
 * A row of a table figure. Its first child is the title label; figures added later follow it.
 * ColumnLayout lines the rows up in columns as wide as the widest title.
 */
public class ContainerFigure extends ShapeFigureBase {

	private final Label contents = new Label();

	public ContainerFigure() {
		add(contents);
	}

	/**
	 * @return the title label
	 */
	public IFigure getContentsFigure() {
		return contents;
	}

	public void setTitle(String title) {
		contents.setText(title);
	}

	@Override
	public void fillShape(Graphics graphics) {
		graphics.fillRectangle(getBounds());
	}

	/**
	 * A row has no border of its own.
	 */
	@Override
	public void outlineShape(Graphics graphics) {
	}
}
