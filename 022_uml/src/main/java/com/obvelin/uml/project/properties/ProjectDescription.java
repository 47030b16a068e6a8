/*
 * EMF model object describing a project: name, location, author, version and description strings,
 * a JDKTarget, and two lists of libraries and profiles.
 */
package com.obvelin.uml.project.properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public abstract interface ProjectDescription extends EObject
{
  public abstract String getName();

  public abstract void setName(String paramString);

  public abstract String getLocation();

  public abstract void setLocation(String paramString);

  public abstract String getAuthor();

  public abstract void setAuthor(String paramString);

  public abstract String getVersion();

  public abstract void setVersion(String paramString);

  public abstract String getDescription();

  public abstract void setDescription(String paramString);

  /**
   * The interface offers no setter for either list, so callers change the entries through the
   * returned EList itself.
   */
  public abstract EList getLibraries();

  public abstract EList getProfiles();

  public abstract JDKTarget getJdkTarget();

  public abstract void setJdkTarget(JDKTarget paramJDKTarget);
}
