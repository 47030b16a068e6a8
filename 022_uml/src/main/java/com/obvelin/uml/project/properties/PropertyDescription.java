/*
 * EMF model object describing a named entry with a title, vendor, version, description, an enabled
 * flag, a path, a URL and a LibraryKind. LibraryDescription and ProfileDescription extend it
 * without adding members.
 */
package com.obvelin.uml.project.properties;

import org.eclipse.emf.ecore.EObject;

public abstract interface PropertyDescription extends EObject
{
  public abstract String getName();

  public abstract void setName(String paramString);

  public abstract String getTitle();

  public abstract void setTitle(String paramString);

  public abstract String getVendor();

  public abstract void setVendor(String paramString);

  public abstract String getVersion();

  public abstract void setVersion(String paramString);

  public abstract String getDescription();

  public abstract void setDescription(String paramString);

  /**
   * Unlike the string features, enabled is a primitive boolean and so cannot hold null.
   */
  public abstract boolean isEnabled();

  public abstract void setEnabled(boolean paramBoolean);

  public abstract String getPath();

  public abstract void setPath(String paramString);

  public abstract LibraryKind getKind();

  public abstract void setKind(LibraryKind paramLibraryKind);

  public abstract String getUrl();

  public abstract void setUrl(String paramString);
}
