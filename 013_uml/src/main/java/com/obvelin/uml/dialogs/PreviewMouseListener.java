package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

/**
 * Mouse up and double click both select a cell. The repeated calls a double click causes are
 * no-ops because the cell is unchanged.
 */
class PreviewMouseListener implements MouseListener {
	final PageSetupDialog dialog;

	PreviewMouseListener(PageSetupDialog pagesetupdialog) {
		super();
		dialog = pagesetupdialog;
	}

	public void mouseDoubleClick(MouseEvent mouseevent) {
		dialog.handleMouseClick(mouseevent.x, mouseevent.y);
	}

	public void mouseDown(MouseEvent mouseevent) {
	}

	public void mouseUp(MouseEvent mouseevent) {
		dialog.handleMouseClick(mouseevent.x, mouseevent.y);
	}
}
