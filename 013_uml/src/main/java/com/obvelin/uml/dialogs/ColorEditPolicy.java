/*
 * Highlights the host figure by swapping a color while feedback is shown, and restores the color
 * when feedback is removed. savedColor pairs the two calls: it is set on show and cleared on
 * remove.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;

public abstract class ColorEditPolicy extends HandleEditPolicy {
	
	/**
	 * Non-null only while feedback is shown; it holds what computeColor returned and is handed
	 * back to restoreColor.
	 */
	protected Color savedColor;
	
	@Override
	protected void removeFeedback() {
		if (savedColor != null){
			restoreColor(savedColor);
			savedColor = null;
		}
	}
	
	protected abstract Color computeColor();
	protected abstract void applyFeedback();
	protected abstract void restoreColor(Color color);
	
	
	protected Color getBackground() {
		return getHostFigure().getBackgroundColor();
	}
	protected Color getForeground() {
		return getHostFigure().getForegroundColor();
	}
	@Override
	protected IFigure getHostFigure() {
		return ((GraphicalEditPart) getHost()).getFigure();
	}
	
	protected void setBackground(Color highlight) {
		getHostFigure().setBackgroundColor(highlight);
	}
	protected void setForeground(Color highlight) {
		getHostFigure().setForegroundColor(highlight);
	}
	@Override
	protected void showFeedback() {
		// Repeated show calls while feedback is already shown do nothing, so the saved color is
		// not overwritten by the highlight.
		if (savedColor == null){
			savedColor = computeColor();
			applyFeedback();
		}
	}
}
