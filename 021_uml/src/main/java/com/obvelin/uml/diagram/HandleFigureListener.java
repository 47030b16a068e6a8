package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

/**
 * A FigureListener tied to a link handle policy (LinkHandleEditPolicy or LinkHandleTool). This class provides
 * the listening for figure movement, to hide self's handles if the host figure
 * is moved.
 */
public class HandleFigureListener implements FigureListener {
	public HandleFigureListener(final HoverEditPolicy owner) {
		this.owner = owner;
	}

	/**
	 * Any move of the host hides the handles, because their locator was built from the host's
	 * earlier location.
	 */
	public void figureMoved(IFigure figure) {
		owner.hideHover();
	}

	public final HoverEditPolicy owner;

}
