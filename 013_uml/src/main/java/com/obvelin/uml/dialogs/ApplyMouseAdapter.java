/*
 * Runs the edit dialog's apply step when a mouse button is pressed on the control this adapter is
 * attached to.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class ApplyMouseAdapter extends MouseAdapter {
		final ClassDiagramEditModel2 dialog;

		ApplyMouseAdapter(ClassDiagramEditModel2 dialog) {
			this.dialog = dialog;
		}

		public void mouseDown(MouseEvent e) {
			this.dialog.apply();
		}
	}
