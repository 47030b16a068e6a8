/*
 * Static logging facade that forwards each call to a single trace logger created when the class is
 * loaded.
 */
package com.obvelin.uml.diagram;

public class PluginLog {

	private static MessageLog logger;

	static {
		// The anonymous logger is built once and shared by every static method, and it exposes
		// TraceOptions.traces as its child options.
		logger = new TraceLogger() {

			public String getLogName() {
				// Log name under which the trace options in TraceOptions.traces are grouped.
				return "com.obvelin.core";
			}

			public DebugOption[] getChildren() {
				return TraceOptions.traces;
			}
		};
	}

	public static void logError(String text) {
		logger.error(text);
	}

	public static void logError(String text, Throwable t) {
		logger.logError(text, t);
	}

	public static void logException(Throwable t) {
		logger.logException(t);
	}

	public static void logWarning(String text) {
		logger.warn(text);
	}

	/**
	 * Logs by numeric code instead of by text.
	 */
	public static void logCode(int code) {
		logger.logResourceError(code);
	}

	/**
	 * Debug messages go out at info level, while logTrace below uses the debug level.
	 */
	public static void logDebug(String text) {
		logger.info(text);
	}

	public static void logStatus(int severity, String text) {
		logger.logResourceMessage(severity, text);
	}

	public static void logTrace(String text) {
		logger.debug(text);
	}

	public static void logMessage(DebugOption option, String text) {
		logger.logChildMessage(option, text);
	}
}
