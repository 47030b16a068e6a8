/*
 * Writes a stored text to the cycle status label, and skips the write once that label has been
 * disposed.
 */
package com.obvelin.uml.dialogs;

class SetLabelTextRunnable implements Runnable {
	final CycleStatusUpdater updater;
	private final String labelText;

	SetLabelTextRunnable(CycleStatusUpdater updater, String labelText) {
		this.updater = updater;
		this.labelText = labelText;
	}
	public void run() {
		if (!updater.label.isDisposed()) {
			updater.label.setText(labelText);
		}
	}
}
