package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Label;

/**
 * A table column row: the column title, then its type text. HorizontalStackLayout lines the rows up
 * in columns as wide as the widest title.
 */
public class ColumnFigure extends ContainerFigure {

	private final Label typeLabel = new Label();

	public ColumnFigure() {
		add(typeLabel);
	}

	public void setTypeText(String text) {
		typeLabel.setText(text);
	}
}
