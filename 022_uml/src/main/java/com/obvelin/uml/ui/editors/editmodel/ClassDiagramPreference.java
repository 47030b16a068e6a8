/*
 * Diagram-wide display settings for class diagrams. Boolean flags choose what is drawn, among them
 * stereotypes and their icons, visibility, operations, attributes, package and qualified names,
 * icons, superclasses, interfaces and relations. Strings hold the font name, the font colour and
 * the line style.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ClassDiagramPreference extends DiagramPreference
{
  public abstract boolean isShowStereotypes();

  /**
   * The stereotype flag's setter is setShowStereotypesFlag rather than setShowStereotypes, so it
   * does not form a bean-style pair with isShowStereotypes.
   */
  public abstract void setShowStereotypesFlag(boolean paramBoolean);

  public abstract boolean isShowVisibility();

  public abstract void setShowVisibility(boolean paramBoolean);

  public abstract boolean isShowOperations();

  public abstract void setShowOperations(boolean paramBoolean);

  public abstract boolean isShowAttributes();

  public abstract void setShowAttributes(boolean paramBoolean);

  public abstract String getFontName();

  public abstract void setFontName(String paramString);

  /**
   * The font colour is held as a string; this interface does not fix its format.
   */
  public abstract String getFontColor();

  public abstract void setFontColor(String paramString);

  public abstract boolean isShowPackageName();

  public abstract void setShowPackageName(boolean paramBoolean);

  public abstract boolean isShowQualifiedName();

  public abstract void setShowQualifiedName(boolean paramBoolean);

  public abstract boolean isShowStereotypeIcons();

  public abstract void setShowStereotypeIcons(boolean paramBoolean);

  public abstract boolean isShowIcons();

  public abstract void setShowIcons(boolean paramBoolean);

  public abstract String getLineStyle();

  public abstract void setLineStyle(String paramString);

  public abstract boolean isShowSuperclass();

  public abstract void setShowSuperclass(boolean paramBoolean);

  public abstract boolean isShowInterfaces();

  public abstract void setShowInterfaces(boolean paramBoolean);

  public abstract boolean isShowRelations();

  public abstract void setShowRelations(boolean paramBoolean);
}
