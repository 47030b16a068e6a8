/*
 * Class diagram element preference for packages that adds one flag for showing nested content.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ClassDiagramPackagePreference extends ClassDiagramElementPreference
{
  public abstract boolean isShowNested();

  public abstract void setShowNested(boolean paramBoolean);
}
