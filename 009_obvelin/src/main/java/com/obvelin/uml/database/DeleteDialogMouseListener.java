/*
 * Mouse listener on the confirm dialog's explanation label: releasing the mouse on it selects
 * delete contents, setting the dialog flag and both radio buttons to match.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class DeleteDialogMouseListener extends MouseAdapter {
	final DeleteProjectConfirmDialog dialog;

	DeleteDialogMouseListener(DeleteProjectConfirmDialog dialog) {
		this.dialog=dialog;
	}

	public void mouseUp(MouseEvent e) {
	    dialog.deleteContents = true;
	    dialog.deleteContentsButton.setSelection(dialog.deleteContents);
	    dialog.doNotDeleteButton.setSelection(!dialog.deleteContents);
	}
}
