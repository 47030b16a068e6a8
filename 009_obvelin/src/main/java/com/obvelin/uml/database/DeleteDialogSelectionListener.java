/*
 * Selection listener shared by both radio buttons of the confirm dialog; only the button being
 * selected updates the flag, which becomes true exactly when it is the delete-contents button, and
 * deselection events are ignored.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class DeleteDialogSelectionListener extends SelectionAdapter {
	final DeleteProjectConfirmDialog dialog;

	DeleteDialogSelectionListener(DeleteProjectConfirmDialog dialog) {
		this.dialog=dialog;
	}

	public void widgetSelected(SelectionEvent e) {
	    Button button = (Button) e.widget;
	    if (button.getSelection()) {
	        dialog.deleteContents = (button == dialog.deleteContentsButton);
	    }
	}
}
