/*
 * Closes the license dialog when a mouse button is released over the attached control. Press and
 * double-click do nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

class LicenseCloseListener implements MouseListener {
	
	final LicenseDialog dialog;

	LicenseCloseListener(LicenseDialog dialog) {
		this.dialog = dialog;
	}
	
	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
		dialog.close();
	}
}
