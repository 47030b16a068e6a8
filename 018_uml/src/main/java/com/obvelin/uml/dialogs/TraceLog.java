package com.obvelin.uml.dialogs;

/**
 * This class offers some convenient methods for tracing mechanism.
 */
public class TraceLog {

	/**
	 * Every static method forwards to this single delegate, which is created when the class loads.
	 */
	private static ModelProvider delegate = new TraceLogOptions();

	/**
	 * Writes the message.
	 * 
	 * @param message
	 *            the message line
	 */
	public static void log(String message) {
		delegate.log(message);
	}
	
	/**
	 * Writes the message with stack trace.
	 * 
	 * @param message
	 *            the message line
	 * @param t
	 *            the Throwable to log
	 */
	public static void log(String message, Throwable t) {
		delegate.log(message, t);
	}
	
	/**
	 * Writes the specified exception
	 * 
	 * @param t
	 *            the Throwable to log
	 */
	public static void log(Throwable t) {
		delegate.log(t);
	}

	/**
	 * Writes the message.
	 * 
	 * @param message
	 *            the message line
	 */
	public static void warn(String message) {
		delegate.warn(message);
	}

	public static void logCode(int code) {
		delegate.logCode(code);
	}

	public static void logCode(int code, String description) {
		delegate.logCode(code, description);
	}

	public static void info(String info) {
		delegate.info(info);
	}

	public static void debug(String message) {
		delegate.debug(message);
	}

	/**
	 * Whether the message is written depends on the delegate and the given option.
	 */
	public static void trace(TraceOption option, String message) {
		delegate.trace(option, message);
	}
}
