/*
 * Copies the dialog's error message into the detail text box, or clears the box when there is
 * none; refreshDetail queues it through UiThreadRunner.
 */
package com.obvelin.uml.dialogs;

final class UpdateDetailRunnable implements Runnable {
	final ConfigurationTestDialog dialog;

	UpdateDetailRunnable(final ConfigurationTestDialog dialog1) {
		this.dialog = dialog1;
	}
	
	public void run() {
		if (dialog.errorMessage == null) {
			dialog.detailText.setText(ConfigurationConstants.EMPTY);
		} else {
			dialog.detailText.setText(dialog.errorMessage);
		}
	}
}
