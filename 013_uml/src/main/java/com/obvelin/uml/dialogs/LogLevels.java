/*
 * Defines the severity order, where a larger number means more output, the labels used in option
 * values and message text, and the four basic logging calls.
 */
package com.obvelin.uml.dialogs;

public abstract interface LogLevels
{
  public static final int errorLevel = 1;
  public static final int warningLevel = 2;
  public static final int infoLevel = 3;
  public static final int debugLevel = 4;
  public static final String errorLabel = "error";
  /**
   * AbstractLogger accepts both "warn" and "warning", while StatusMessage prints warningLabel.
   */
  public static final String warnLabel = "warn";
  public static final String warningLabel = "warning";
  public static final String infoLabel = "info";
  public static final String debugLabel = "debug";

  public abstract void logInfo(String message);

  public abstract void logError(String message);

  public abstract void logWarning(String message);

  public abstract void logDebug(String message);
}
