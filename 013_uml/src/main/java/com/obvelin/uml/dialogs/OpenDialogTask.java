/*
 * Wraps WireShowOptionsDialog.openDialog as a Runnable so it can run under a busy indicator.
 */
package com.obvelin.uml.dialogs;

class OpenDialogTask implements Runnable {
	final WireShowOptionsDialog owner;

	OpenDialogTask(WireShowOptionsDialog dialog) {
		owner= dialog;
	}

	public void run() {
		owner.openDialog();
	}
}
