/*
 * Reacts to any column change in the table dialog by flagging it as changed, rebuilding the
 * ordered list, and updating the message and OK button from the panel's PageInfo.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.dialogs.IDialogConstants;

class ColumnChangeListener implements ChangeListener {
	final TableEditDialog dialog;

	ColumnChangeListener(TableEditDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @see com.obvelin.uml.database.ChangeListener#onChanged()
	 */
	public void onChanged() {
		dialog.changed = true;
		dialog.orderPanel.onChanged();
		PageInfo info = dialog.orderPanel.getInfo();
		String message = info.label;
		if (message == null) {
			message = dialog.message;
		}

		dialog.setMessage(message, info.count);
		// OK is disabled exactly when the page's count is 3.
		dialog.getButton(IDialogConstants.OK_ID).setEnabled(
				info.count != 3);
	}
}
