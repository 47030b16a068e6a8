/*
 * Recomputes the scroll area's minimum size whenever the page content is resized; moves are
 * ignored.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;

class PageResizeListener implements ControlListener {

	final ToolSelectionPage page;

	PageResizeListener(ToolSelectionPage page_) {
		page = page_;
	}

	public void controlMoved(ControlEvent arg0) {

	}

	public void controlResized(ControlEvent arg0) {
		page.updateMinSize();
	}

}
