/*
 * A static facade that forwards each call to a single DefaultLogger, created when this class
 * initializes. The trace level is therefore read once per class load, and a later change to the
 * debug option has no effect on this logger.
 */
package com.obvelin.uml.dialogs;

public class Log {
    private static Logger logger = new DefaultLogger();

    public static void logInfo(String message) {
	logger.logInfo(message);
    }

    public static void logErrorWithCause(String message, Throwable cause) {
	logger.logErrorWithCause(message, cause);
    }

    public static void logException(Throwable throwable) {
	logger.logException(throwable);
    }

    public static void logError(String message) {
	logger.logError(message);
    }

    public static void logMessageId(int messageId) {
	logger.logMessageId(messageId);
    }

    public static void logWarning(String message) {
	logger.logWarning(message);
    }

    public static void logMessageIdWithDetail(int messageId, String details) {
	logger.logMessageIdWithDetail(messageId, details);
    }

    public static void logDebug(String message) {
	logger.logDebug(message);
    }    
    
    public static void logModuleEvent(TraceModule module, String message) {
	logger.logModuleEvent(module, message);
    }    
}
