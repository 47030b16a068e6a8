/*
 * Passes each error message from the configuration editor to the owning dialog, keeping its
 * severity.
 */
package com.obvelin.uml.dialogs;

class ConfigurationDialogListener implements ErrorHandler {
	final ConfigurationDialog owner;

	ConfigurationDialogListener(ConfigurationDialog dialog) {
		super();
		owner = dialog;
	}

	public void handle(String message, int severity) {
		owner.setMessage(message, severity);
	}
}
