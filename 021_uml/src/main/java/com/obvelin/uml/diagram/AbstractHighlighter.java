/*
 * Highlight feedback on the host part's figure, where subclasses decide how a highlight color is
 * made, applied and set. appliedColor records whether a highlight is shown: showFeedback creates
 * and applies one only when none is stored, and eraseFeedback hands the stored color to
 * setHighlight and clears it, so a repeated call to either does nothing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;

public abstract class AbstractHighlighter extends AbstractFeedbackPolicy {

	public Color appliedColor;

	public void eraseFeedback() {
		if (appliedColor != null) {
			setHighlight(appliedColor);
			appliedColor = null;
		}
	}

	public Color getOriginalBackground() {
		return hostFigure().getBackgroundColor();
	}

	public Color getOriginalForeground() {
		return hostFigure().getForegroundColor();
	}

	public IFigure hostFigure() {
		return ((GraphicalEditPart) getHost()).getFigure();
	}

	public void setHostBackground(Color bg) {
		hostFigure().setBackgroundColor(bg);
	}

	public void setHostForeground(Color fg) {
		hostFigure().setForegroundColor(fg);
	}

	public abstract Color createHighlightColor();
	public abstract void setHighlight(Color highlight);
	public abstract void applyHighlight();
	
	public void showFeedback() {
		if(appliedColor == null){
			appliedColor = createHighlightColor();
			applyHighlight();
		}
	}

}
