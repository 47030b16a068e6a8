package com.obvelin.uml.diagram;

/**
 * Shows an information message in the product information dialog when run on the display thread,
 * and then throws on any exception attached to it. Information is not logged.
 */
public class InformationMessageRunnable extends ErrorReport {

	public InformationMessageRunnable(String title, String message) {
		super(title, message, false);
	}

	public void runAndReport() {
		ProductInfoDialog.showInfo(getTitle(), getMessage());
		if (shouldLog()) {
			PluginLog.logError(getMessage());
		}
		if (getException() != null) {
			throw getException();
		}
	}
}
