/*
 * Highlight feedback for an edit part's figure: showFeedback stores the color from
 * createHighlightColor in savedColor and then calls applyHighlight, and eraseFeedback passes
 * savedColor to applyColor and clears it. A non-null savedColor marks the feedback as shown, so
 * repeated show calls do nothing until an erase.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;

public abstract class AbstractHighlightPolicy extends FeedbackEditPolicy {

	public Color savedColor;

	@Override
	public void eraseFeedback() {
		if (savedColor != null) {
			applyColor(savedColor);
			savedColor = null;
		}
	}

	public Color getBackgroundColor2() {
		return getHostFigure2().getBackgroundColor();
	}

	public Color getForegroundColor2() {
		return getHostFigure2().getForegroundColor();
	}

	@Override
	public IFigure getHostFigure2() {
		// Casts the host, so the host must be a GraphicalEditPart.
		return ((GraphicalEditPart) getHost()).getFigure();
	}

	public void setBackgroundColor2(Color bg) {
		getHostFigure2().setBackgroundColor(bg);
	}

	public void setForegroundColor2(Color fg) {
		getHostFigure2().setForegroundColor(fg);
	}

	abstract public Color createHighlightColor();

	abstract public void applyHighlight();

	abstract public void applyColor(Color color);

	@Override
	public void showFeedback() {
		if (savedColor == null) {
			savedColor = createHighlightColor();
			applyHighlight();
		}
	}

}
