/*
 * Shows a new license dialog only when LicenseDialogLauncher reports none shown.
 */
package com.obvelin.uml.dialogs;

class LicenseCheckRunnable implements Runnable {
	public void run() {
		if (LicenseDialogLauncher.isShown()) {
			return;
		}
		new LicenseDialogLauncher().show();
	}
}
