package com.obvelin.uml.ui.editors.editmodel;

/**
 * Named activity item with active and multi-instance flags and a state name, which getDescription
 * returns.
 */
public abstract interface ActivityInstanceEditModel extends ActivityItemEditModel
{
  public abstract String getName();

  public abstract void setName(String paramString);

  public abstract boolean isActive();

  public abstract void setActive(boolean paramBoolean);

  public abstract boolean isMultiInstance();

  public abstract void setMultiInstance(boolean paramBoolean);

  public abstract String getDescription();

  public abstract void setStateName(String paramString);
}
