/*
 * Display preference for one classifier in a class diagram. It holds flags for showing attributes,
 * operations, stereotypes, names and tagged values, and string filters for attributes, operations
 * and names.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ClassDiagramClassifierPreference extends ClassDiagramElementPreference
{
  public abstract boolean isShowAttributes();

  public abstract void setShowAttributes(boolean paramBoolean);

  public abstract boolean isShowOperations();

  public abstract void setShowOperations(boolean paramBoolean);

  public abstract boolean isShowStereotypes();

  public abstract void setShowStereotypes(boolean paramBoolean);

  public abstract boolean isShowNames();

  public abstract void setShowNames(boolean paramBoolean);

  public abstract String getAttributeFilter();

  public abstract void setAttributeFilter(String paramString);

  public abstract String getOperationFilter();

  public abstract void setOperationFilter(String paramString);

  public abstract boolean isShowTaggedValues();

  public abstract void setShowTaggedValues(boolean paramBoolean);

  public abstract String getNameFilter();

  public abstract void setNameFilter(String paramString);

  /**
   * Copies the settings of another preference of the same type into this one.
   */
  public abstract void copyFrom(ClassDiagramClassifierPreference paramClassDiagramClassifierPreference);
}
