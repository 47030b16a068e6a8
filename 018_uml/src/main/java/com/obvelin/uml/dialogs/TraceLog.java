package com.obvelin.uml.dialogs;

/**
 * This class offers some convenient methods for tracing mechanism.
 */
public class TraceLog {

	/**
	 * Every static method forwards to this single delegate, which is created when the class loads.
	 */
	private static Logger delegate = new TraceLogOptions();

	/**
	 * Writes the message.
	 * 
	 * @param message
	 *            the message line
	 */
	public static void log(String message) {
		delegate.logError(message);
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
		delegate.logErrorWithCause(message, t);
	}
	
	/**
	 * Writes the specified exception
	 * 
	 * @param t
	 *            the Throwable to log
	 */
	public static void log(Throwable t) {
		delegate.logException(t);
	}

	/**
	 * Writes the message.
	 * 
	 * @param message
	 *            the message line
	 */
	public static void warn(String message) {
		delegate.logWarning(message);
	}

	public static void logCode(int code) {
		delegate.logMessageId(code);
	}

	public static void logCode(int code, String description) {
		delegate.logMessageIdWithDetail(code, description);
	}

	public static void info(String info) {
		delegate.logInfo(info);
	}

	public static void debug(String message) {
		delegate.logDebug(message);
	}

	/**
	 * Whether the message is written depends on the delegate and the given option.
	 */
	public static void trace(TraceModule option, String message) {
		delegate.logModuleEvent(option, message);
	}
}
