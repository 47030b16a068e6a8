package com.obvelin.uml.diagram;

/**
 * Shows a warning message in the product information dialog when run on the display thread,
 * logs it, and then throws on any exception attached to it.
 */
public class WarningMessageRunnable extends ErrorReport {

	public WarningMessageRunnable(String title, String message) {
		super(title, message, true);
	}

	public void runAndReport() {
		ProductInfoDialog.showWarning(getTitle(), getMessage());
		if (shouldLog()) {
			PluginLog.logError(getMessage());
		}
		if (getException() != null) {
			throw getException();
		}
	}
}
