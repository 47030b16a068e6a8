/*
 * Creates and opens a preference dialog and stores its return code in the shared one-element array
 * for the caller.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.preference.PreferenceDialog;

class PreferenceDialogRunnable implements Runnable {
	private final PreferenceDialog pd;

	private final int[] result;

	PreferenceDialogRunnable(PreferenceDialog pd, int[] result) {
		this.pd = pd;
		this.result = result;
	}

	public void run() {
		pd.create();

		result[0] = pd.open();
	}
}
