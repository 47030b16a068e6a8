/*
 * Sends mouse-up and double-click positions on the preview image to the dialog's cell selection
 * and ignores mouse-down.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

class PreviewMouseListener implements MouseListener {
	final PageSetupDialog dialog;

	PreviewMouseListener(PageSetupDialog pageSetupDialog) {
		super();
		dialog = pageSetupDialog;
	}

	public void mouseDoubleClick(MouseEvent event) {
		// Clicking the cell that is already selected does not redraw, because handleMouseClick
		// skips an unchanged cell.
		dialog.handleMouseClick(event.x, event.y);
	}

	public void mouseDown(MouseEvent event) {
	}

	public void mouseUp(MouseEvent event) {
		dialog.handleMouseClick(event.x, event.y);
	}
}
