/*
 * Both overloads print the stack trace to standard error; bundle and message are unused.
 */
package com.obvelin.uml.diagram;

public class ExceptionLogger {

	public static void logException(Exception e, String bundle, String message) {
		e.printStackTrace();
	}

	public static void logException(Exception e) {
		e.printStackTrace();
	}
}
