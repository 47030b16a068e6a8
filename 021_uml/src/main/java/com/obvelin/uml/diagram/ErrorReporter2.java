package com.obvelin.uml.diagram;

public class ErrorReporter2 extends ErrorReport {

	public ErrorReporter2(String title, String message) {
		super(title, message, true);
	}

	public ErrorReporter2(String title, String message, boolean log) {
		super(title, message, log);
	}

	/**
	 * The warning is shown and, when the log flag is set, logged first; any attached exception is then thrown on.
	 */
	public void runAndReport() {
		ProductInfoDialog.showWarning(getTitle(), getMessage());
		if(shouldLog()) {
			PluginLog.logError(getMessage());
		}
		if(getException() != null) {
			throw (getException());
		}
	}

}
