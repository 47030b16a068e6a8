/*
 * Runs the dialog's inherited open inside BusyIndicator; calling openSuper rather than open avoids
 * re-entering the dialog's own open.
 */
package com.obvelin.uml.dialogs;

class OpenDialogRunnable implements Runnable {

	final CheckedTreeDialog dialog;

	OpenDialogRunnable(CheckedTreeDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		dialog.openSuper();
	}
}
