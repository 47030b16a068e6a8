/*
 * Positions and sizes an SWT text cell editor over a wrapping label's text. When the label's text
 * wraps, the editor keeps the label's wrapped width.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

public class WrapLabelCellEditorLocator implements CellEditorLocator {

	private WrapLabel label;

	public WrapLabelCellEditorLocator(WrapLabel label) {
		this.label = label;
	}

	public WrapLabel getLabel() {
		return label;
	}

	public void relocate(CellEditor cellEditor) {
		Text text = (Text) cellEditor.getControl();
		Rectangle rect = getLabel().getTextBounds().getCopy();
		// Converts the figure-relative text bounds to absolute coordinates so they match the
		// control's coordinates.
		getLabel().translateToAbsolute(rect);

		// Wrapped, non-empty text keeps the label's width and lets the control compute the height
		// for that width, so the editor wraps the same way as the label.
		if (getLabel().isTextWrapped() && getLabel().getText().length() > 0) {
			rect.setSize(new Dimension(text.computeSize(rect.width, SWT.DEFAULT)));
		} else {
			// Otherwise the natural width gets two average character widths of slack, so 7-pixel
			// characters add 14 pixels.
			int avr = FigureUtilities.getFontMetrics(text.getFont())
					.getAverageCharWidth();
			rect.setSize(new Dimension(
					text.computeSize(SWT.DEFAULT, SWT.DEFAULT))
					.expand(avr * 2, 0));
		}
		// Bounds are applied only when they changed, which avoids resizing the control needlessly.
		if (!rect.equals(new Rectangle(text.getBounds()))) {
			text.setBounds(rect.x, rect.y, rect.width, rect.height);
		}
	}
}
