/*
 * Wire edit model for a message carrying a signature string, an arguments string and a
 * SynchronizationType. The parameters are only readable, as an array, with no matching setter.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface AbstractMessageEditModel extends WireEditModel
{
  public abstract String getSignature();

  public abstract void setSignature(String paramString);

  public abstract String getArguments();

  public abstract void setArguments(String paramString);

  public abstract SynchronizationType getSynchronization();

  public abstract void setSynchronization(SynchronizationType paramSynchronizationType);

  public abstract String[] getParameters();
}
