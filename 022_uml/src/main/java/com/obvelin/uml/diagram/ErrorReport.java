package com.obvelin.uml.diagram;

/**
 * A message to be shown on the display thread: a title, a text, whether the text is also logged,
 * and an optional exception that is thrown on once the message has been shown. Subclasses show
 * the message in runAndReport.
 */
public abstract class ErrorReport implements Runnable {

	private final String title;

	private final String message;

	private final boolean log;

	private RuntimeException exception;

	public ErrorReport(String title, String message, boolean log) {
		this.title = title;
		this.message = message;
		this.log = log;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public boolean shouldLog() {
		return log;
	}

	public RuntimeException getException() {
		return exception;
	}

	/**
	 * The exception is thrown after the message has been shown, for instance to stop the caller
	 * when the message is fatal.
	 */
	public void setException(RuntimeException exception) {
		this.exception = exception;
	}

	public void run() {
		runAndReport();
	}

	public abstract void runAndReport();
}
