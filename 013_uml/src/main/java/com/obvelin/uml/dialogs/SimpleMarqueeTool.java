package com.obvelin.uml.dialogs;

import org.eclipse.gef.DragTracker;

/**
 * A marquee selection tool that does nothing when it finishes.
 */
public class SimpleMarqueeTool extends MarqueeSelectionTool implements
		DragTracker {

	/**
	 * @see AbstractTool#handleFinished()
	 */
	protected void handleFinished() {
	}
}
