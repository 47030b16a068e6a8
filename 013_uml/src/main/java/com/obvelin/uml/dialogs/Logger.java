/*
 * Adds what a concrete logger must supply, its plugin id and trace modules, plus calls for errors
 * with a cause, exceptions, message ids and module events.
 */
package com.obvelin.uml.dialogs;

public abstract interface Logger extends LogLevels
{
  public abstract String getPluginId();

  public abstract TraceModule[] getModules();

  public abstract void logErrorWithCause(String message, Throwable cause);

  public abstract void logException(Throwable throwable);

  public abstract void logMessageId(int messageId);

  public abstract void logMessageIdWithDetail(int messageId, String details);

  public abstract void logWarning(String message);

  public abstract void logModuleEvent(TraceModule module, String message);
}
