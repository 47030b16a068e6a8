/*
 * A LogLevels severity paired with its text.
 */
package com.obvelin.uml.dialogs;

public abstract interface Message
{
  public abstract int getSeverity();

  public abstract String getText();
}
