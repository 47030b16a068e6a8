package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Filled black bar, laid out with the fork/join default size or its transpose.
 * 
 */
public class LabeledRectangleFigure extends AbstractDiagramShape {

	/**
	 * Stored only; this figure never paints it.
	 */
	private String label;

	private static final int MARGIN = 3;

	private boolean selected;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	protected void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		Color original = graphics.getBackgroundColor();
		// The bar is always filled black, whatever background the figure was given.
		graphics.setBackgroundColor(Images.getColor(0, 0, 0));
		Rectangle rect = this.bounds;
		
		graphics.fillRectangle(rect.x, rect.y, rect.width, rect.height);
		// Restored before the outline so later painting with the same Graphics keeps the caller's
		// background.
		graphics.setBackgroundColor(original);
		// One pixel less in each dimension keeps the outline inside the bounds.
		graphics.drawRectangle(rect.x, rect.y, rect.width - 1, rect.height - 1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int hint, int yhint) {
		Dimension s = ForkJoinEditModel.DEFAULT_SIZE;
		// Selected returns DEFAULT_SIZE as it is; otherwise width and height are swapped.
		return isSelected() ? s : s.getTransposed();
	}

	protected void outlineShape(Graphics pGraphics) {
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Returns the selected.
	 * 
	 * @return boolean
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Sets the selected.
	 * 
	 * @param selected
	 *            The selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
