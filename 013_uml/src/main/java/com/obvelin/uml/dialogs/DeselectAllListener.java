/*
 * Handles the Deselect All button of a CheckedTreeDialog. It unchecks every element by passing an
 * empty array to the viewer, then refreshes the dialog status so that the validator and the status
 * line see the empty selection.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.ArrayConstants;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DeselectAllListener extends SelectionAdapter {

	final CheckedTreeDialog dialog;

	DeselectAllListener(CheckedTreeDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		dialog.viewer.setCheckedElements(ArrayConstants.EMPTY_OBJECT_ARRAY);
		dialog.refreshStatus();
	}
}
