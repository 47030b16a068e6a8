/*
 * Reads a trace level once from a platform debug option and filters each log call against it,
 * writing to the platform log of the bundle named by the subclass's plugin id. Levels run from
 * errorLevel 1 up to debugLevel 4, and a call is written when the configured level is at least the
 * call's level. Errors are also echoed to standard error. Module events go through logDebug, and
 * only for an enabled module returned by getModules.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public abstract class AbstractLogger implements Logger
{
  protected AbstractLogger()
  {
    // This runs after the field initializer of level, so the value read here replaces the
    // errorLevel default.
    readTraceLevel();
  }

  private void readTraceLevel() {
    // An unset option gives null and any unrecognized value falls back to errorLevel, so only
    // error entries are written.
    String logLevel = Platform.getDebugOption("com.obvelin.uml.core/trace/level");
    if (logLevel == null) {
      level = LogLevels.errorLevel;
    } else if (logLevel.equals("info")) {
      level = LogLevels.infoLevel;
    } else if (logLevel.equals("debug")) {
      level = LogLevels.debugLevel;
    } else if (logLevel.equals("warn") || logLevel.equals("warning")) {
      // Both accepted spellings end at warningLevel.
      level = LogLevels.warnLabel.equals(logLevel) ? LogLevels.warningLevel : LogLevels.warningLevel;
    } else
      level = LogLevels.errorLevel;
  }

  /**
   * Info and debug entries are both logged with IStatus.INFO severity.
   */
  public void logInfo(String message) {
    // Example: with level debug (4), 4 >= 3 and the entry is written; with level warning (2), it
    // is dropped.
    if (level >= infoLevel)
      getLog().log(new Status(IStatus.INFO, getPluginId(), 0, message, null));
  }

  public void logErrorWithCause(String message, Throwable cause)
  {
    // readTraceLevel never sets level below errorLevel, so error entries are always written.
    if (level >= errorLevel) {
      if (message != null && !message.equals("")) {
        System.err.println(message);
      }
      if (cause != null) {
        cause.printStackTrace();
      }
      // An empty message is not echoed to standard error, and a null message becomes empty before
      // the Status is built.
      if (message == null) {
        message = "";
      }
      getLog().log(new Status(IStatus.ERROR, getPluginId(), 0, message, cause));
    }
  }

  public void logException(Throwable throwable)
  {
    // The throwable's message may be null; logErrorWithCause turns that into an empty string.
    logErrorWithCause(throwable.getMessage(), throwable);
  }

  public void logError(String s) {
    logErrorWithCause(s, null);
  }

  public void logMessageId(int messageId) {
    logMessageIdWithDetail(messageId, null);
  }

  public ILog getLog()
  {
    // The bundle is looked up by plugin id on each call.
    return Platform.getLog(Platform.getBundle(getPluginId()));
  }

  public void logMessageIdWithDetail(int messageId, String details) {
    if (level >= warningLevel) {
      // The details are appended with no separator, and the entry is written with WARNING
      // severity.
      String message = Messages.getString(messageId);
      if (details != null) message = message + details;
      getLog().log(new Status(IStatus.WARNING, getPluginId(), 0, message, null));
    }
  }

  public void logWarning(String message) {
    getLog().log(new Status(IStatus.WARNING, getPluginId(), 0, message, null));
  }

  public void logDebug(String message) {
    if (level >= debugLevel)
      getLog().log(new Status(IStatus.INFO, getPluginId(), 0, message, null));
  }

  public void logModuleEvent(TraceModule module, String message)
  {
    TraceModule[] m = getModules();
    for (int i = 0; i < m.length; i++) {
      // Modules are matched by identity and the scan stops at the first match. The module name is
      // prepended, and the entry appears only at debug level.
      if (module == m[i] && m[i].isEnabled()) {
        logDebug(m[i].getName() + message);
        break;
      }
    }
  }

  private int level = errorLevel;
  private static AbstractLogger instance;
  private boolean errorsOnly;
  private boolean verbose;
}
