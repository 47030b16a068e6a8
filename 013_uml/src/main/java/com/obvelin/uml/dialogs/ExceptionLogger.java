package com.obvelin.uml.dialogs;

/**
 * Both overloads only print the stack trace to standard error.
 */
public class ExceptionLogger {
	
	/**
	 * @param e
	 * @param project
	 * @param message
	 */
	public static void logException(Exception e, String project,
			String message) {
		e.printStackTrace();
	}

	public static void logException(Exception e) {
		e.printStackTrace();
	}
}
