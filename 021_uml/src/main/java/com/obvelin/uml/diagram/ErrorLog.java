package com.obvelin.uml.diagram;

/**
 * Severity values for setSeverity and setStatus are plain ints whose meaning is left to
 * implementations.
 */
public interface ErrorLog extends Loggable {

    String getName();

    DebugOption[] getElements();

    /**
     * Logs an internal error.
     *
     * @param message
     * @param t
     */
    void logError(String message, Throwable t);

    /**
     * Logs an error based on an exception.
     */
    void logException(Throwable t);

    /**
     * Sets the status severity for this error log.
     *
     * @param severity
     */
    public void setSeverity(int severity);

    /**
     * Sets the logs status given a severity and message.
     *
     * @param severity The severity
     * @param message A human-readable message.
     */
    public void setStatus(int severity, String message);

    /**
     * Sets the name.
     *
     * @param name
     */
    public void setName(String name);

    /**
     * Appends a new element to this log's internal data structure.
     *
     */
    public void addElement(DebugOption element, String details);
}
