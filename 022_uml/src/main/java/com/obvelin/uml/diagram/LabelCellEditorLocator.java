package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Text;

/**
 * A stock implementation of {@link CellEditorLocator}. Uses a Label as
 * reference. Relocates the CellEditor to the Label's
 * {@link Label#getTextBounds() text bounds}.
 * 
 */
public class LabelCellEditorLocator implements CellEditorLocator {

	private Label label;

	/**
	 * Constructor
	 * 
	 * @param source
	 *            The label figure to be used as a basis for location
	 */
	public LabelCellEditorLocator(Label source) {
		setLabel(source);
	}

	/**
	 * @see CellEditorLocator#relocate(CellEditor)
	 */
	public void relocate(CellEditor cellEditor) {
		// The cell editor's control must be a Text, or this cast throws.
		Text text = (Text) cellEditor.getControl();
		Point pref = text.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Works on a copy so translating it leaves the label's own text bounds unchanged.
		Rectangle rect = getLabel().getTextBounds().getCopy();
		getLabel().translateToAbsolute(rect);
		// One pixel up and left of the text and one pixel larger than the editor text's preferred
		// size; bounds at (40,20) with a 60x15 size give (39,19,61,16).
		text.setBounds(rect.x - 1, rect.y - 1, pref.x + 1, pref.y + 1);
	}

	/**
	 * @return The label figure
	 */
	public Label getLabel() {
		return label;
	}

	/**
	 * Sets the label figure.
	 * 
	 * @param label
	 *            The label to set
	 */
	public void setLabel(Label label) {
		this.label = label;
	}

}
