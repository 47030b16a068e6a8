package com.obvelin.uml.dialogs;

/**
 * Sets the enabled state of the dialog's cancel button.
 */
class EnableButtonTask implements Runnable {

	final MonitorProgressDialog dialog;
	private final boolean enabled;

	EnableButtonTask(MonitorProgressDialog tureDialog, boolean enabled) {
		dialog = tureDialog;
		this.enabled = enabled;
	}

	/**
	 * Runs later on the UI thread. The cancel button must exist by then.
	 */
	public void run() {
		dialog.setCancelEnabled(enabled);
	}
}
