package com.obvelin.uml.dialogs;

/** Generic type error handler. */
public interface ErrorHandler {

	/**
	 * Handling the error message.
	 * 
	 * @param message the error message
	 * @param severity the severity code
	 */
	void handle(String message, int severity);
}
