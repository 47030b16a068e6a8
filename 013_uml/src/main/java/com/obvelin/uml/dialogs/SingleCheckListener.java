/*
 * Enforces single checking for SingleCheckListDialog, reading the dialog's singleCheckMode on each
 * event.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;

class SingleCheckListener implements ICheckStateListener {

	final SingleCheckListDialog dialog;

	SingleCheckListener(SingleCheckListDialog dialog) {
		this.dialog = dialog;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		if (!dialog.singleCheckMode)
			return;
		// Checking an element replaces all checks with just that one; unchecking leaves the list
		// with nothing checked.
		Object element = event.getElement();
		// the event source is the dialog's viewer, whose getter is protected
		if (event.getCheckable().getChecked(element))
			((CheckboxTableViewer) event.getCheckable()).setCheckedElements(new Object[] { element });
	}
}
