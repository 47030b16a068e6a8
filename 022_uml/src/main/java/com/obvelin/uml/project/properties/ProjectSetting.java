/*
 * EMF model object for a named setting with a string value, linked into a tree by its parent
 * reference and children list, and carrying further lists of properties and links.
 */
package com.obvelin.uml.project.properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public abstract interface ProjectSetting extends EObject
{
  public abstract String getName();

  public abstract void setName(String paramString);

  public abstract String getValue();

  public abstract void setValue(String paramString);

  public abstract ProjectSetting getParent();

  public abstract void setParent(ProjectSetting paramProjectSetting);

  public abstract EList getChildren();

  public abstract EList getProperties();

  public abstract EList getLinks();
}
