/*
 * Positions an SWT text cell editor over a draw2d label's text and sizes it to its content plus
 * some slack.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

public class LabelCellEditorLocator implements CellEditorLocator {

	private Label label;

	public LabelCellEditorLocator(Label label) {
		this.label = label;
	}

	public Label getLabel() {
		return label;
	}

	public void relocate(CellEditor cellEditor) {

		Text text = (Text) cellEditor.getControl();
		Rectangle rect = getLabel().getTextBounds().getCopy();
		// Text bounds are in figure coordinates; translating them to absolute coordinates matches
		// the coordinates the control uses.
		getLabel().translateToAbsolute(rect);

		int avr = FigureUtilities.getFontMetrics(text.getFont())
				.getAverageCharWidth();
		// The width is the text's natural width plus two average character widths, so 8-pixel
		// characters add 16 pixels of room for typing.
		rect.setSize(new Dimension(text.computeSize(SWT.DEFAULT, SWT.DEFAULT))
				.expand(avr * 2, 0));

		// Bounds are set only when they differ, which avoids resizing the control needlessly.
		if (!rect.equals(new Rectangle(text.getBounds()))) {
			text.setBounds(rect.x, rect.y, rect.width, rect.height);
		}
	}
}
