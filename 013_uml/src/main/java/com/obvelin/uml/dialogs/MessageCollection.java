/*
 * An in-memory message store that can list, filter by severity, merge and test for emptiness.
 */
package com.obvelin.uml.dialogs;

public abstract interface MessageCollection extends LogLevels
{
  public abstract Message[] getMessages();

  public abstract Message[] getMessagesBySeverity(int severity);

  public abstract void addAll(MessageCollection otherCollection);

  public abstract boolean isEmpty();
}
