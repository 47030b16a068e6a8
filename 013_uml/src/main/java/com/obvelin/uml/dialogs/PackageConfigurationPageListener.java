/*
 * Passes each error handler report to the wizard page as a message with the given severity level.
 */
package com.obvelin.uml.dialogs;

class PackageConfigurationPageListener implements ErrorHandler {

	final PackageConfigurationWizardPage page;

	PackageConfigurationPageListener(PackageConfigurationWizardPage page) {
		this.page = page;
	}

	public void handle(String message, int level) {
		page.setMessage(message, level);
	}
}
