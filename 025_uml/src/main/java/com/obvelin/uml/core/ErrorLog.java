package com.obvelin.uml.core;

/**
 * A class for logging internal errors to the error console.
 */
public class ErrorLog {
	
	/**
	 * Switches whether errors shall be reported (true)
	 * or silently ignored (false).
	 */
	
	public static final boolean ENABLED = true;
	
	/**
	 * Disabled constructor
	 */
	private ErrorLog() {
		//Prevents any instantiation
	}
	
	
	
	/**
	 * Prints the exception with its stack trace and returns it.
	 */
	private static RuntimeException report(RuntimeException t) {
		// Printed after the stack trace because the caller may keep running after the report.
		final String HINT = "Attempting to continue, but damage may accrue.";
		
		// ENABLED is a compile-time constant; when false, this block is skipped and the exception
		// is only returned.
		if(ENABLED) {
			System.err.println("Sorry, an internal error occurred ("+t.getMessage()+").");
			System.err.println("Stack trace follows:");
			t.printStackTrace();
			System.err.println(HINT);
		}
		// Returned rather than thrown, so callers can write throw ErrorLog.createError(...).
		return t;
	}
	

	
	/**
	 * Creates and reports a runtime exception which is not thrown.
	 * This method may be used to initialize an exception which is later thrown.
	 */
	public static RuntimeException createError(String info) {
		return report(
				new RuntimeException(info)
		);
	}
	
	
	
	/**
	 * Creates and reports a runtime exception which is not thrown.
	 * This method may be used to initialize an exception which is later thrown.
	 */
	public static RuntimeException createFailure(String info) {
		// Same behaviour as createError: the report is printed when the exception is created,
		// whether or not it is ever thrown.
		return report(
				new RuntimeException(info)
		);
	}
	


	/**
	 * Prints an error message.
	 */
	public static void print(String pMessage) {
		System.err.println(pMessage);
	}



	/**
	 * Prints an error message; the context is not used.
	 */
	public static void printWithContext(Object context, String pMessage) {
		System.err.println(pMessage);
	}
	
}
