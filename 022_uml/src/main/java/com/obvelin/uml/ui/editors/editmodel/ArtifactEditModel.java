/*
 * Schema edit model for an artifact with a file name and a path; the path is read through getPath2
 * and written through setPath.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ArtifactEditModel extends SchemaEditModel
{
  public abstract String getFileName();

  public abstract void setFileName(String paramString);

  public abstract String getPath2();

  public abstract void setPath(String paramString);
}
