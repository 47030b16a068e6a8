/*
 * Declares a logging contract with one method per severity, numeric levels from LEVEL_ERROR = 1 up
 * to LEVEL_DEBUG = 4, and lowercase tag names, where the warn level has two tags, "warn" and
 * "warning".
 */
package com.obvelin.uml.diagram;

/**
 * Simple logging interface with level constants and level names.
 */
public interface MessageLogger {
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;
    public static final String ERROR_TAG = "error";
    public static final String WARN_TAG = "warn";
    public static final String WARNING_TAG = "warning";
    public static final String INFO_TAG = "info";
    public static final String DEBUG_TAG = "debug";
    void error(String text);
    void warn(String text);
    void info(String text);
    void debug(String text);
}
