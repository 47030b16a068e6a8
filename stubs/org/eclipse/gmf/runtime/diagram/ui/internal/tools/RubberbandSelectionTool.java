/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.internal.tools.RubberbandSelectionTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.tools;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.MarqueeSelectionTool;

/**
 * The marquee tool with a hook: when the mouse is released after a press, performMarqueeSelect() is called
 * with the dragged rectangle at hand; GEF's tool then makes the marquee selection.
 */
public class RubberbandSelectionTool extends MarqueeSelectionTool {

	protected boolean handleButtonUp(int button) {
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
			performMarqueeSelect();
		}
		return super.handleButtonUp(button);
	}

	/**
	 * Called when the marquee is released; GEF's tool selects the parts inside it.
	 */
	protected void performMarqueeSelect() {
	}

	/**
	 * The rectangle from the press to the current mouse location, in viewer coordinates.
	 */
	protected Rectangle getMarqueeSelectionRectangle() {
		return new Rectangle(getStartLocation(), getLocation());
	}
}
