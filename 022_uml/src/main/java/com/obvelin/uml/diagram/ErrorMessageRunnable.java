package com.obvelin.uml.diagram;

/**
 * Shows an error message in the product information dialog when run on the display thread,
 * logs it, and then throws on any exception attached to it.
 */
public class ErrorMessageRunnable extends ErrorReport {

	public ErrorMessageRunnable(String title, String message) {
		super(title, message, true);
	}

	public void runAndReport() {
		ProductInfoDialog.showError(getTitle(), getMessage());
		if (shouldLog()) {
			PluginLog.logError(getMessage());
		}
		if (getException() != null) {
			throw getException();
		}
	}
}
