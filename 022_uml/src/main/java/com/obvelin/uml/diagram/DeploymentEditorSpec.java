/*
 * Editor context whose model is a NullDiagramEditFactory bound to this context, named by a fixed
 * string.
 */
package com.obvelin.uml.diagram;

public class DeploymentEditorSpec extends AbstractEditorContext
{
  public DeploymentEditorSpec()
  {
    this.model = new NullDiagramEditFactory(this);
  }

  public String getName()
  {
    return "g";
  }
}
