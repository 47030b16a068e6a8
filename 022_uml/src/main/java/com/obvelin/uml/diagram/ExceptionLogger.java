/*
 * Both overloads only print the exception's stack trace to standard error.
 */
package com.obvelin.uml.diagram;

public class ExceptionLogger {

	public static void logException(Exception e, String title, String message) {
		e.printStackTrace();
	}

	public static void logException(Exception e) {
		e.printStackTrace();
	}
}
